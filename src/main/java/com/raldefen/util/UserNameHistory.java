/*
 * Keeps recent login names, newest first, as a single comma-joined string in a private
 * SharedPreferences file. addUserName moves a name to the front of the caller's list and rewrites
 * the whole string, and getUserNameList splits it back into a list. Example: stored "bob,amy,"
 * plus "amy" becomes "amy,bob,".
 */
package com.raldefen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来保存和获取最近的登录记录
 */
public class UserNameHistory
{

    private SharedPreferences prefs;

    public UserNameHistory(Context context)
    {
        prefs = context.getSharedPreferences("user_names_sp",
                Context.MODE_PRIVATE);
    }

    public String getUserNames()
    {
        return prefs.getString("user_names", "");
    }

    public void saveUserNames(String names)
    {
        // commit() writes synchronously, so the names are on disk when this returns.
        prefs.edit().putString("user_names", names).commit();
    }

    /**
     * Changes the passed list in place. An empty name leaves the list as it is, but the list is
     * still saved.
     */
    public void addUserName(List<String> users, String name)
    {
        if (!TextUtils.isEmpty(name))
        {
            for (int i = 0; i < users.size(); i++)
            {
                String str = users.get(i);
                if (str.equals(name))
                {
                    users.remove(i);
                    break;
                }
            }
            // Any earlier copy was removed above, so each name appears once, at the front.
            users.add(0, name);
        }
        String names = "";
        for (int i = 0; i < users.size(); i++)
        {
            String str = users.get(i);
            names = names + str + ",";
        }
        saveUserNames(names);
    }

    public List<String> getUserNameList()
    {
        List<String> users = new ArrayList<>();
        String strUsers = getUserNames();
        if (!TextUtils.isEmpty(strUsers) && strUsers.length() > 0)
        {
            // split drops the trailing empty string after the final comma, so no blank entry
            // appears.
            String[] names = strUsers.split(",");
            if (names.length > 0)
            {
                for (int i = 0; i < names.length; i++)
                {
                    String name = names[i];
                    users.add(name);
                }
            }
        }
        return users;
    }
}
