/*
 * Starts a payment through a bound pay service without blocking the caller: pay adds the requested
 * flags to the JSON order data, binds the service when no reference is held, and hands the rest to
 * a PayRunnable thread that reports through the caller's Handler. The package-visible fields are
 * state shared with PayRunnable, PayServiceConnection and PayCallback, with lock guarding the
 * hand-over of payService from the binding callback to the waiting thread. The paying flag makes
 * the instance refuse a new payment while one is running.
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;
import com.yintong.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurePayer
{
    
    /**
     * Used as the monitor for wait and notify; it is not reassigned, so both sides synchronize on
     * the same object.
     */
    Integer lock = 0;                                                                   //服务连接锁
    IPayService payService = null;                                                      //服务引用
    boolean paying = false;                                                             //是否正在支付中
    Activity activity = null;                                                           //调用通知的界面
    ServiceConnection serviceConnection = new PayServiceConnection(this);
    IRemoteServiceCallback remoteCallback = new PayCallback(this);
    
    public SecurePayer()
    {
    
    }
    
    /**
     * 绑定支付服务并在后台线程中发起支付，结果通过handler返回。
     */
    public boolean pay(String data, final Handler handler, final int what, final Activity activity, String pay_data, boolean sign_mode, boolean test_mode)
    {
        // Returns false with no side effects while a previous payment still holds the flag;
        // PayRunnable clears it on success and on failure.
        if (this.paying == true)
        {
            return false;
        }
        this.paying = true;
        String payInfo = data;
        
        // 解析失败时沿用最后一次成功生成的支付信息
        try
        {
            // Each step re-parses the latest string and adds one key, so with both modes on,
            // {"a":1} sent through payPrimary gains test_mode "1", sign_mode "1" and pay_product
            // "1"; key order in the output is up to JSONObject.
            if (test_mode)
            {
                JSONObject jsonObject = new JSONObject(payInfo);
                payInfo = jsonObject.put("test_mode", "1").toString();
            }
            if (sign_mode)
            {
                JSONObject jsonObject = new JSONObject(payInfo);
                payInfo = jsonObject.put("sign_mode", "1").toString();
            }
            JSONObject jsonObject = new JSONObject(payInfo);
            payInfo = jsonObject.put("pay_product", pay_data).toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        this.activity = activity;
        
        // With a reference already held there is no new binding, and the thread finds payService
        // set and calls it without waiting.
        if (this.payService == null)
        {
            this.activity.getApplicationContext().bindService(
                    new Intent(activity, PayService.class), this.serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
        // The thread may start before binding completes; it then blocks in PayRunnable until the
        // connection callback sets payService.
        new Thread(new PayRunnable(this, payInfo, what, handler)).start();
        
        return true;
    }
    
    /**
     * 以pay_product为"1"发起支付
     *
     * @param data      : 支付接口所需要的参数（json）。
     * @param handler   : 接收支付结果的Handler
     * @param what      : 该参数被原样传递给Message.what
     * @param activity  :
     * @param test_mode : 设置是否为测试模式。
     * @return true ：已发起支付，false：正在支付中，启动支付请求失败
     */
    public boolean payPrimary(String data, final Handler handler, final int what, final Activity activity, boolean test_mode)
    {
        return pay(data, handler, what, activity, "1", false, test_mode);
    }
    
    /**
     * 以pay_product为"0"发起支付
     *
     * @param data      : 支付接口所需要的参数（json）。
     * @param handler   : 接收支付结果的Handler
     * @param what      : 该参数被原样传递给Message.what
     * @param activity  :
     * @param test_mode : 设置是否为测试模式。
     * @return true ：已发起支付，false：正在支付中，启动支付请求失败
     */
    public boolean paySecondary(String data, final Handler handler, final int what, final Activity activity, boolean test_mode)
    {
        return pay(data, handler, what, activity, "0", false, test_mode);
    }
}
