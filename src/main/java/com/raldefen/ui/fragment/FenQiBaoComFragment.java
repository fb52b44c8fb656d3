/*
 * Lists the organisations of one FqbInfo and opens the next step for the one tapped. The FqbInfo
 * arrives as the "arg1" argument and is read in onCreate. onCreateView builds an OrgAdapter over
 * its org list, and onItemClick sends both the chosen FqbOrg and the whole FqbInfo to
 * FQBTypeChooseTwoStepActivity. The adapter reuses row views through OrgViewHolder.
 */
package com.raldefen.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.FqbInfo;
import com.raldefen.bean.FqbOrg;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui2.FQBTypeChooseTwoStepActivity;

import java.util.List;

public class FenQiBaoComFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private FqbInfo info;
    private OrgAdapter adapter;
    private ListView listView;

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // info is read before super.onCreate, so it is already set by the time onCreateView runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            info = (FqbInfo) arguments.getSerializable("arg1");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRequestState(int request, int state) {

    }

    @Override
    protected void onResult(int request, int state, ResultInfo info) {

    }

    @Override
    protected void onError(int requst, ResultErrorInfo info) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fenqibao_com_fragment, null);

        listView = (ListView) view.findViewById(R.id.lvFqbOrg);
        // A null org list leaves the list without an adapter, so it shows no rows and no clicks
        // reach onItemClick.
        if (info.getOrgList() != null) {
            adapter = new OrgAdapter(getActivity(), info.getOrgList());
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Caches the row's name view so getView does not repeat findViewById on a reused row.
     */
    public static class OrgViewHolder {
        public TextView orgName;
    }

    class OrgAdapter extends BaseAdapter {
        private List<FqbOrg> orgs;
        private Context context;

        public OrgAdapter(Context context, List<FqbOrg> orgs) {
            this.context = context;
            this.orgs = orgs;
        }

        @Override
        public int getCount() {
            return orgs.size();
        }

        @Override
        public Object getItem(int position) {
            return orgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id only identifies an org while the list stays
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrgViewHolder holder;
            // A null convertView means no row is available for reuse, so a new one is inflated and
            // its holder stored as the tag; otherwise the holder is taken back from the tag.
            if (convertView == null) {
                holder = new OrgViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_fenqibao_org, null);

                holder.orgName = (TextView) convertView.findViewById(R.id.tvFqbOrgName);
                convertView.setTag(holder);

            } else {
                holder = (OrgViewHolder) convertView.getTag();
            }
            holder.orgName.setText(((FqbOrg) getItem(position)).getOrgName());
            return convertView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter is the object set on the list, so position indexes the same org list that is
        // displayed.
        FqbOrg org = (FqbOrg) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), FQBTypeChooseTwoStepActivity.class);
        // The extras reuse the key names arg1 and arg2: arg1 carries the selected org, arg2 the
        // full info it came from.
        intent.putExtra("arg1", org);
        intent.putExtra("arg2", info);

        startActivity(intent);
    }

}
