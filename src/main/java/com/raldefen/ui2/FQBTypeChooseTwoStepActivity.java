/*
 * Shows the products of one organisation, handed over by the previous screen, as a list, and sends
 * a school-roll check for whichever product is tapped. The reply comes back to onResult under
 * request id 107, and handleVerifyResult picks the next screen from it. A verified student goes to
 * the status-certification step. A student who is graduating, has graduated or has an error number
 * goes to the failure screen with the returned SchoolInfo. Anyone else goes straight to the
 * application screen. The org and info fields, read from extras in onCreate, feed both the list
 * and the extras of the next screen.
 */
package com.raldefen.ui2;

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
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.FqbInfo;
import com.raldefen.bean.FqbOrg;
import com.raldefen.bean.FqbOrgProduct;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.SchoolInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.util.MessageUtils;

import java.util.List;

/**
 * 分期宝第二步：	   选择学校 
 *
 */
public class FQBTypeChooseTwoStepActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** ----------------------------------------- 界面 ------------------------------------------- **/

	private FQBTypeChooseTwoStepActivity activity;
	/**
	 * Set once in onCreate; supplies the heading text, the product rows and the orgId extra passed
	 * onward.
	 */
	private FqbOrg org;
	/**
	 * Only its org type is read, as the OrgTypeId extra of the next screen.
	 */
	private FqbInfo info;
	
	private ListView productList;
	private TextView orgNameView;
	
	/**
	 * Stored as the row's tag so a recycled row reuses its text view instead of calling
	 * findViewById again.
	 */
	public static class ViewHolder{
		public TextView orgNameView;
	}
	
	private OrgProductAdapter adapter;
	
	/**
	 * Wraps the org's product list as given, uses the position as item id, and shows only each
	 * product's name.
	 */
	class OrgProductAdapter extends BaseAdapter{

		private Context context;
		private List<FqbOrgProduct> products;
		
		public OrgProductAdapter(Context context, List<FqbOrgProduct> products){
			this.context = context;
			this.products = products;
		}
		
		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// With no recycled row, a new one is inflated and its holder is attached as the tag;
			// otherwise the holder stored earlier is taken back.
			if( convertView == null ){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_fenqibao_org, null);
				holder.orgNameView = (TextView) convertView.findViewById(R.id.tvFqbOrgName);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			FqbOrgProduct product = (FqbOrgProduct) getItem(position);
			// Set on every bind because a recycled row still shows the name of the product it held
			// before.
			holder.orgNameView.setText(product.getProductName());
			return convertView;
		}
		
	}
	
	
	/** ----------------------------------------- 业务 ------------------------------------------- **/

	private FqbApi requester;
	
	
	/** ----------------------------------------- 方法 ------------------------------------------- **/
	/**
	 * 处理验证结果
	 * @param result
	 */
	private void handleVerifyResult( ResultInfo result ){
		// Success needs both a return code of 1 and a result object; any other reply shows the
		// failure snackbar.
		if( result.getReturnCode() == 1 && result.getResultObj() != null ){
			SchoolInfo info = (SchoolInfo) result.getResultObj();
			if( info.isVerification() ){
				// 验证成功，前往状态验证1跳转
				Intent intent = new Intent(getApplicationContext(), FqbStudentStatusCertificationOneActivity.class);
				// The product id passed on comes from the reply's objId, not from the tapped row.
				intent.putExtra("productId", result.getObjId());
				intent.putExtra("OrgTypeId", this.info.getOrgType());
				intent.putExtra("orgId", org.getId());
				startActivity(intent);
			}else{
				// Not verified, but with both flags false and errorNo 0 or below, the student
				// counts as passing and goes to FqbApplyActivity instead of the failure screen.
				if( info.isSoonGraduation() || info.isGraduation() || info.getErrorNo() > 0 ){
					// 验证失败，前往状态验证失败的界面
					Intent intent = new Intent(getApplicationContext(), FqbStudentStatusCertificationFailureActivity.class);
					// The ID-card match flag is set to true on the SchoolInfo before it is put in
					// the extra for the failure screen.
					info.setIsIdCardMatch(true);
					intent.putExtra("arg1", info);	// 2.将信息携带过去
					startActivity(intent);
				}else {
					// 验证成功，直接前往 申请中 界面
					Intent intent = new Intent(getApplicationContext(), FqbApplyActivity.class);
					intent.putExtra("productId", result.getObjId());
					intent.putExtra("OrgTypeId", this.info.getOrgType());
					intent.putExtra("orgId", org.getId());
					startActivity(intent);
				}
			}
		}else{
			MessageUtils.showSnackbar("验证失败！");
		}
	}
	
	/**
	 * With no org, no adapter is set, so the list stays empty and onItemClick cannot fire.
	 */
	private void showOrgProducts(){
		if( org != null ){
			orgNameView.setText(org.getOrgName());
			adapter = new OrgProductAdapter(FQBTypeChooseTwoStepActivity.this, org.getProductList());
			productList.setAdapter(adapter);
		}
	}
	
	/**
	 * Views are looked up here before showOrgProducts writes to them, which is why onCreate calls this
	 * first.
	 */
	private void initViews(){
		productList = (ListView) findViewById(R.id.lvFqbOProduct);
		orgNameView = (TextView) findViewById(R.id.tvOrgName);
		productList.setOnItemClickListener(this);
	}
	
	@Override
	protected void onRequestState(int requestId, int state) {

	}

	@Override
	protected void onResult(int requestId, int state, ResultInfo result) {
		// Only 107 is handled, the id that onItemClick sends with the school-roll request.
		switch (requestId) {
		case 107:	// 验证结果
			handleVerifyResult(result);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onError(int requestId, ResultErrorInfo error) {

	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
	}

	@Override
	public void onClick(View v) {
		switch( v.getId() ){

		}
	}
	
	
	
	/**	
	 * 一般生命周期函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_i_want_borrow_fenqibao_step_two);
		setTitleText("分期宝借款");
		// org and info come from the extras "arg1" and "arg2". showOrgProducts skips a missing org, but
		// handleVerifyResult reads both without a check.
		this.org = (FqbOrg) getIntent().getSerializableExtra("arg1");	// 2-1.得到该所选学校的内容
		this.info = (FqbInfo) getIntent().getSerializableExtra("arg2");
		requester = new FqbApi(this, mainHandler);
		activity = this;
		ActivityStack.addActivity(this);
		initViews();
		showOrgProducts();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the self-reference that onCreate stored.
		activity = null;
		System.gc();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter exists here because rows, and so clicks, only come from it.
		FqbOrgProduct product = (FqbOrgProduct) adapter.getItem(position);
		// 先验证学籍信息，结果在 onResult 中处理
		requester.getSchoolRollInformation(107, "验证中...", product.getId());
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	
}
