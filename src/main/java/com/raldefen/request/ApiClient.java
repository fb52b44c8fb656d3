/*
 * Sends encrypted JSON calls to one server endpoint and turns the replies into ResultInfo or
 * ResultErrorInfo objects for a ResultCallback. sendRequest wraps the caller's name-value pairs in
 * an envelope of device and session fields. It encrypts that envelope with a key derived from a
 * fresh UUID and posts it with a ResponseCallback attached. That callback derives the reply's key
 * from the UUId in the response and calls handleResponse, which decrypts, checks ReturnCode and
 * sends each outcome to a different callback method. Payloads become objects through
 * parseResultInfo for flat fields, or through parseList and fastjson for a class the caller names.
 */
package com.raldefen.request;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.config.ApiConfig;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.PreferenceHelper;
import com.loopj.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Created on the first getInstance call; building it also starts the worker thread below.
     */
    private static ApiClient instance = null;

    /**
     * Started by the constructor, so it exists only once getInstance has run at least once; its
     * looper backs handler.
     */
    public static HandlerThread workerThread;
    /**
     * Work posted to this handler runs on workerThread, not on the poster's thread.
     */
    public static Handler handler;


    private ApiClient() {
        workerThread = new HandlerThread("lendco_thread");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());

    }

    /**
     * The first call builds the instance and its thread; every later call returns that same
     * object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    /**
     * Copies each known key from jsonObject into obj and returns the same obj, so it can fill a
     * ResultInfo that already holds a list or total. A missing key gives a default of 0, 0.0,
     * false or empty text. A value of the wrong type makes getInt, getDouble or getBoolean throw
     * JSONException, which the caller handles.
     */
    private ResultInfo parseResultInfo(ResultInfo obj, JSONObject jsonObject) throws JSONException {

        obj.setNewProjectSetMk(jsonObject.has("NewProjectSetMk") ? jsonObject.getInt("NewProjectSetMk") : 0);
        obj.setPersonalSetMk(jsonObject.has("PersonalSetMk") ? jsonObject.getInt("PersonalSetMk") : 0);
        obj.setUserId(jsonObject.has("UserId") ? jsonObject.getString("UserId") : "");
        obj.setHeadImage(jsonObject.has("HeadImage") ? jsonObject.getString("HeadImage") : "");
        obj.setAccountAmount(jsonObject.has("AccountAmount") ? jsonObject.getString("AccountAmount") : "");
        obj.setFundDetailId(jsonObject.has("FundDetailId") ? jsonObject.getString("FundDetailId") : "");
        // These six are read into locals and set a few lines below; the defaults follow the same
        // rule as the inline setters.
        String amountReceived = jsonObject.has("AmountReceived") ? jsonObject.getString("AmountReceived") : "";
        String totalInvest = jsonObject.has("TotalInvest") ? jsonObject.getString("TotalInvest") : "";
        int onCount = jsonObject.has("OnCount") ? jsonObject.getInt("OnCount") : 0;
        int finishedCount = jsonObject.has("FinishedCount") ? jsonObject.getInt("FinishedCount") : 0;
        String amountCast = jsonObject.has("AmountCast") ? jsonObject.getString("AmountCast") : "";
        String principalInterest = jsonObject.has("PrincipalInterest") ? jsonObject.getString("PrincipalInterest") : "";

        obj.setAmountReceived(amountReceived);
        obj.setPrincipalInterest(principalInterest);
        obj.setAmountCast(amountCast);
        obj.setTotalInvest(totalInvest);
        obj.setOnCount(onCount);
        obj.setFinishedCount(finishedCount);
        obj.setRankId(jsonObject.has("RankId") ? jsonObject.getInt("RankId") : 0);
        obj.setOrderNo(jsonObject.has("OrderNo") ? jsonObject.getString("OrderNo") : "");
        obj.setTargetUrl(jsonObject.has("TargetUrl") ? jsonObject.getString("TargetUrl") : "");
        obj.setStartTime(jsonObject.has("StartTime") ? jsonObject.getString("StartTime") : "");
        obj.setEndTime(jsonObject.has("EndTime") ? jsonObject.getString("EndTime") : "");
        obj.setCastedShares(jsonObject.has("CastedShares") ? jsonObject.getInt("CastedShares") : 0);
        obj.setBankImageUrl(jsonObject.has("BankImageUrl") ? jsonObject.getString("BankImageUrl") : "");
        obj.setLoginToken(jsonObject.has("LoginToken") ? jsonObject.getString("LoginToken") : "");
        obj.setToken(jsonObject.has("Token") ? jsonObject.getString("Token") : "");
        obj.setAmountFee(jsonObject.has("AmountFee") ? jsonObject.getDouble("AmountFee") : 0.0);
        // Amount and ChargeManagerRate default to the text 0, while the other text fields default
        // to empty.
        obj.setAmount(jsonObject.has("Amount") ? jsonObject.getString("Amount") : "0");
        obj.setAmountFeeSource(jsonObject.has("AmountFeeSource") ? jsonObject.getInt("AmountFeeSource") : 0);
        obj.setExpectedBuyShares(jsonObject.has("ExpectedBuyShares") ? jsonObject.getInt("ExpectedBuyShares") : 0);
        obj.setUnitAmount(jsonObject.has("UnitAmount") ? jsonObject.getDouble("UnitAmount") : 0);
        obj.setDeadline(jsonObject.has("Deadline") ? jsonObject.getInt("Deadline") : 0);
        obj.setMaxRate(jsonObject.has("MaxRate") ? jsonObject.getDouble("MaxRate") : 0.0);
        obj.setMinRate(jsonObject.has("MinRate") ? jsonObject.getDouble("MinRate") : 0.0);
        obj.setChargeManagerRate(jsonObject.has("ChargeManagerRate") ? jsonObject.getString("ChargeManagerRate") : "0");
        obj.setUrl(jsonObject.has("Url") ? jsonObject.getString("Url") : "");
        obj.setSubscribeId(jsonObject.has("SubscribeId") ? jsonObject.getString("SubscribeId") : "");
        obj.setSubscribeType(jsonObject.has("SubscribeType") ? jsonObject.getInt("SubscribeType") : 0);
        obj.setMsg(jsonObject.has("Msg") ? jsonObject.getString("Msg") : "");
        obj.setPrizeMoney(jsonObject.has("PrizeMoney") ? jsonObject.getDouble("PrizeMoney") : 0);
        obj.setTotalRecharge(jsonObject.has("TotalRecharge") ? jsonObject.getDouble("TotalRecharge") : 0);
        obj.setCurrentBorrorwTotal(jsonObject.has("CurrentBorrorwTotal") ? jsonObject.getInt("CurrentBorrorwTotal") : 0);
        obj.setHistoryBorrorwTotal(jsonObject.has("HistoryBorrorwTotal") ? jsonObject.getInt("HistoryBorrorwTotal") : 0);
        obj.setRepayedBorrow(jsonObject.has("RepayedBorrow") ? jsonObject.getDouble("RepayedBorrow") : 0);
        obj.setNetPayOutInterest(jsonObject.has("NetPayOutInterest") ? jsonObject.getDouble("NetPayOutInterest") : 0);
        obj.setRepayingBorrorw(jsonObject.has("RepayingBorrorw") ? jsonObject.getDouble("RepayingBorrorw") : 0);
        obj.setDuePayOutInterest(jsonObject.has("DuePayOutInterest") ? jsonObject.getDouble("DuePayOutInterest") : 0);
        obj.setTotalBorrow(jsonObject.has("TotalBorrow") ? jsonObject.getDouble("TotalBorrow") : 0);
        obj.setCurrentBorrorw(jsonObject.has("CurrentBorrorw") ? jsonObject.getDouble("CurrentBorrorw") : 0);
        obj.setHistoryBorrorw(jsonObject.has("HistoryBorrorw") ? jsonObject.getDouble("HistoryBorrorw") : 0);
        obj.setRulesText(jsonObject.has("RulesText") ? jsonObject.getString("RulesText") : "");
        obj.setPromptText(jsonObject.has("PromptText") ? jsonObject.getString("PromptText") : "");
        obj.setIsSignToDay(jsonObject.has("IsSignToDay") ? jsonObject.getBoolean("IsSignToDay") : false);
        obj.setOverDueRecordCount(jsonObject.has("OverDueRecordCount") ? jsonObject.getInt("OverDueRecordCount") : 0);
        obj.setPrincipalReceive(jsonObject.has("PrincipalReceive") ? jsonObject.getString("PrincipalReceive") : "");
        obj.setInterestReceive(jsonObject.has("InterestReceive") ? jsonObject.getString("InterestReceive") : "");
        obj.setApplyId(jsonObject.has("ApplyId") ? jsonObject.getString("ApplyId") : "");
        return obj;
    }


    /**
     * Passes an empty method name, so none of the raw-value cases below can match and every value
     * is quoted.
     */
    public static String toJson(List<? extends NameValuePair> nameValuePairs) {

        return toJsonWithMethod(nameValuePairs, "");

    }

    /**
     * Builds a JSON object string by hand from the pairs, in list order, and returns empty text
     * for a null or empty list. Names are written without escaping. For example, pairs a=1 and
     * List=[1] with method user_savefqbpersonalinfo give {"a":"1","List":[1]}. methodName must not
     * be null, because equals is called on it.
     */
    public static String toJsonWithMethod(List<? extends NameValuePair> nameValuePairs, String methodName) {
        String json = "";
        if (nameValuePairs != null && nameValuePairs.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (int i = 0; i < nameValuePairs.size(); i++) {
                sb.append("\"" + nameValuePairs.get(i).getName() + "\"");
                sb.append(":");
                // For these methods the List or list value is copied in unquoted, so the caller
                // must pass valid JSON text such as an array. The key match is case-sensitive:
                // List for one method, list for the other two.
                if (methodName.equals("user_savefqbpersonalinfo") && nameValuePairs.get(i).getName().equals("List")) {
                    sb.append(nameValuePairs.get(i).getValue());

                } else if ((methodName.equals("installmentreasure_saveuploadImgs") || methodName.equals("user_savefqbcontactinfo")) && nameValuePairs.get(i).getName().equals("list")) {
                    sb.append(nameValuePairs.get(i).getValue());
                } else {
                    // String.valueOf turns a null value into the text null, so it is sent as the
                    // quoted string "null" rather than JSON null.
                    sb.append(JSONObject.quote(String.valueOf(nameValuePairs.get(i).getValue())));
                }

                // A comma goes after every pair except the last, which keeps the object valid.
                if (i != nameValuePairs.size() - 1) {
                    sb.append(",");
                }

            }
            sb.append("}");
            json = sb.toString();
        }
        return json;
    }



    /**
     * Returns null for empty text. If clazz is the String class name, the array is read straight
     * into strings. Otherwise each element is parsed into an instance of the class clazz names. An
     * empty array [] gives an empty list, not null. An unknown class name throws
     * ClassNotFoundException to the caller.
     */
    private <T> List<T> parseList(String list, String clazz) throws ClassNotFoundException {
        List<T> listT = null;

        if (TextUtils.isEmpty(list)) {
            listT = null;
        } else if (clazz.equals(String.class.getName())) {
            // Strings need no second pass, so the array is read directly as a List<String>.
            listT = (List<T>) JSON.parseObject(list, new StringListTypeReference(this).getType());

        } else {
            listT = new ArrayList<T>();
            List<Object> listO = (List<Object>) JSON.parseObject(list, new ObjectListTypeReference(this).getType());
            if (listO != null && listO.size() > 0) {
                for (Object obj : listO) {
                    // Each element is turned back into text and parsed again as the named class,
                    // so every element becomes an instance of that class.
                    listT.add((T) JSON.parseObject(obj.toString(), Class.forName(clazz)));
                }
            }

        }

        return listT;
    }

    /**
     * 通知网络请求失败
     */
    final void notifyError(String statusMsg, int requestCode, ResultCallback listener, String errorInfo) {
        // An empty reason, or one containing DOCTYPE as an HTML page would, is replaced by the
        // fixed failure text before it reaches the listener.
        if (TextUtils.isEmpty(statusMsg) || statusMsg.contains("DOCTYPE")) {
            statusMsg = "请求失败";
        }
        listener.sendErrorResult(requestCode, new ResultErrorInfo(statusMsg, errorInfo));
    }

    /**
     * Forwards errorInfo into the full overload's objId slot, which later serves as the class name
     * for parsing, with 0 as errorInfo and isList false.
     */
    public <T> void sendRequest(RequestBase.CallListener client, int requestCode, int resultMode, String statusMsg, String methodName, List<NameValuePair> nameValuePairs, ResultCallback resultCallback, String errorInfo) {
        sendRequest(client, requestCode, resultMode, statusMsg, methodName, nameValuePairs, resultCallback, errorInfo, "0", false);
    }

    /**
     * Same as above, except that str becomes the errorInfo that handleResponse later stores as
     * each result's objId.
     */
    public <T> void sendRequest(RequestBase.CallListener client, int requestCode, int resultMode, String statusMsg, String methodName, List<NameValuePair> nameValuePairs, ResultCallback resultCallback, String errorInfo, String str) {
        sendRequest(client, requestCode, resultMode, statusMsg, methodName, nameValuePairs, resultCallback, errorInfo, str, false);
    }

    /**
     * With no network, only sendNoDataResult is called and nothing is sent. Otherwise it builds
     * the envelope, encrypts it and posts it. The Call goes to client.onCall so the caller can
     * keep or cancel it. The reply comes back through ResponseCallback, and any exception in the
     * encrypt-and-post step is reported as code 503.
     */
    public <T> void sendRequest(final RequestBase.CallListener client, final int requestCode, final int resultMode,
                                String statusMsg, final String methodName, final List<NameValuePair> nameValuePairs, final ResultCallback resultCallback, final String objId, final String errorInfo, final boolean isList) {
        if (!DeviceUtil.isNetworkConnected()) {
            resultCallback.sendNoDataResult(requestCode);
        } else {
            // A non-empty statusMsg reaches the callback before the request is sent, whatever its
            // outcome.
            if (!TextUtils.isEmpty(statusMsg)) {
                resultCallback.sendTextResult(statusMsg);
            }
            String uuid;
            String deskey;
            JSONObject jsonObject = new JSONObject();
            // With null pairs no field is added, so an empty object {} is what gets encrypted and
            // posted.
            if (nameValuePairs != null) {
                try {
                    jsonObject.put("Version", String.valueOf(ApiConfig.getVersionCode()));
                    jsonObject.put("Channel", DeviceUtil.getMetaDataValue(MyApplication.getInstance(), "UMENG_CHANNEL"));
                    jsonObject.put("MachineCode", DeviceUtil.getDeviceId());
                    jsonObject.put("SystemName", String.valueOf("Android"));
                    jsonObject.put("Ip", String.valueOf(ApiConfig.ip));
                    jsonObject.put("Token", PreferenceHelper.getInstance().getString("token"));
                    jsonObject.put("UserId", MyApplication.getCurrentUserId());
                    jsonObject.put("MethodName", methodName);
                    // Data is put as a string, so the pairs travel as JSON text nested inside the
                    // envelope, not as a nested object.
                    jsonObject.put("Data", toJsonWithMethod(nameValuePairs, methodName));
                } catch (JSONException e) {
                    // The fixed envelope fields failed to serialize; the callback gets code 500
                    // with errorInfo.
                    resultCallback.sendErrorResult(requestCode, new ResultErrorInfo("数据异常: " + 500, errorInfo));
                    e.printStackTrace();
                }
            }
            try {
                // A fresh UUID per request gives each request its own key from get3Deskey.
                uuid = UUID.randomUUID().toString();
                deskey = JNIUtil.get3Deskey(MyApplication.getInstance(), uuid);
                String param = CryptoUtil.encrypt(jsonObject.toString(), deskey);
                // The UUID goes unencrypted next to the ciphertext; ResponseCallback reads a UUId
                // from the reply and derives its key in the same way.
                String postJson = "{" +
                        "\"Param\":" + "\"" + param + "\"" + "," +
                        "\"UUId\":" + "\"" + uuid + "\"" + "}";
                // objId and isList ride inside the ResponseCallback so handleResponse knows which
                // class to build and whether to expect a list.
                Call call = HttpUtils.post(ApiConfig.getBaseUrl(), postJson, "application/json", new ResponseCallback(this, methodName, resultCallback, requestCode, errorInfo, resultMode, objId, isList));
                client.onCall(call);
            } catch (Exception e) {
                resultCallback.sendErrorResult(requestCode, new ResultErrorInfo("数据解析异常：" + 503, errorInfo));
                e.printStackTrace();
            }
        }
    }

    /**
     * resultMode -1 means a failing ReturnCode later yields only a code and message, with no
     * parsed Data.
     */
    public <T> void sendRequest(RequestBase.CallListener client, int requestCode, String statusMsg, String methodName, List<NameValuePair> nameValuePairs, ResultCallback resultCallback, String objId) {
        sendRequest(client, requestCode, -1, statusMsg, methodName, nameValuePairs, resultCallback, objId, "0", false);
    }

    public <T> void sendRequest(RequestBase.CallListener client, int requestCode, String statusMsg, String methodName, List<NameValuePair> nameValuePairs, ResultCallback resultCallback, String objId, boolean isList) {
        sendRequest(client, requestCode, -1, statusMsg, methodName, nameValuePairs, resultCallback, objId, "0", isList);
    }

    /**
     * Turns a reply body into one callback, or none at all for code 10000. A top-level A field is
     * decrypted with deskey. clazzName, which is the request's objId, picks what Data becomes.
     * errorInfo is stored as each result's objId. Parse failures map to 504, 505 and 506, and an
     * empty body or a missing ReturnCode to 507 and 508.
     */
    public <T> void handleResponse(String result, final int requestCode, int resultMode, final ResultCallback resultCallback, String clazzName, String errorInfo, String deskey, boolean isList) {
        try {
            //如果返回结果为空，请求失败
            if (TextUtils.isEmpty(result)) {
                resultCallback.sendErrorResult(requestCode, new ResultErrorInfo("数据异常：" + 507, errorInfo));
                return;
            }
            JSONObject objectData = new JSONObject(result);
            JSONObject jsonObject = objectData;
            // Without an A field the body is treated as plaintext and read as it stands.
            if (objectData.has("A")) {
                String strData = objectData.getString("A");
                strData = CryptoUtil.decrypt(deskey, strData);
                jsonObject = new JSONObject(strData);
            }

            if (!jsonObject.has("ReturnCode")) {//如果返回结果没有状态码，证明数据有问题
                resultCallback.sendErrorResult(requestCode, new ResultErrorInfo("数据异常：" + 508, errorInfo));
                return;
            }

            String msg = jsonObject.has("ReturnMessage") ? jsonObject.getString("ReturnMessage") : "";
            int returnCode = jsonObject.getInt("ReturnCode");//获取返回状态码
            String data = "";
            //如果请求的服务端方法成功返回
            if (returnCode == 1) {
                // getString returns Data as text even when it is an object or array; the checks
                // below work on that text.
                data = jsonObject.has("Data") ? jsonObject.getString("Data") : "";

                // Data that is empty or the text null still counts as success: a bare ResultInfo
                // with code, message and objId is sent.
                if (!TextUtils.isEmpty(data) && !data.equals("null")) {

                    // An empty array is treated as no data, so sendResult receives a null object.
                    if (data.equals("[]")) {
                        data = "";
                    }
                    List<T> listT = null;
                    ResultInfo obj = null;
                    if (TextUtils.isEmpty(data)) {
                        resultCallback.sendResult(requestCode, null, 0);
                    } else {
                        // With no class name, Data must be a JSON object; its known keys are
                        // copied through parseResultInfo.
                        if (TextUtils.isEmpty(clazzName)) {
                            JSONObject jsonObject2 = new JSONObject(data);

                            obj = new ResultInfo();
                            obj = parseResultInfo(obj, jsonObject2);

                            obj.setReturnMessage(msg);

                        } else if (isList) {

                            // For example, Data [{"x":1}] is read as a bare list with total 0,
                            // while {"Total":5,"List":[...]} takes the branch below.
                            if (data.substring(0, 1).equals("[")) {//如果data的第一个字符是 [ 则代表当前data只是一个列表
                                listT = parseList(data, clazzName);
                                obj = new ResultInfo(0, listT);
                            } else {//否则data 是一个标准的json object
                                JSONObject jsonObject2 = new JSONObject(data);
                                int total = jsonObject2.has("Total") ? jsonObject2.getInt("Total") : 0;//总数
                                // Without a List key the list stays null, but Total and the other
                                // scalar fields are still kept.
                                if (jsonObject2.has("List")) {
                                    listT = parseList(jsonObject2.getString("List"), clazzName);
                                    if (jsonObject2.has("IsSignToDay")) {
                                        obj = new ResultInfo(total, listT, jsonObject2.getBoolean("IsSignToDay"));
                                    } else {
                                        obj = new ResultInfo(total, listT);
                                    }

                                } else {
                                    obj = new ResultInfo(total, listT);
                                }

                                // The same wrapper object is also run through parseResultInfo, so
                                // scalar fields next to List reach the result too.
                                obj = parseResultInfo(obj, jsonObject2);
                            }

                        } else {
                            Object object = null;
                            if (TextUtils.isEmpty(data)) {
                                object = null;
                            } else {
                                // Data is parsed with fastjson into an instance of the named class
                                // and wrapped with total 0.
                                object = JSON.parseObject(data, Class.forName(clazzName));
                            }
                            obj = new ResultInfo(0, object);
                        }
                        // Only the branch with no class name sets ReturnMessage on this object;
                        // the list and class branches leave it unset.
                        obj.setReturnCode(returnCode);
                        obj.setObjId(errorInfo);

                        resultCallback.sendResult(requestCode, obj, 0);
                    }

                } else {
                    // Carries errorInfo as objId, so the caller can tell which request succeeded
                    // without data.
                    ResultInfo obj = new ResultInfo();
                    obj.setReturnCode(returnCode);
                    obj.setReturnMessage(msg);
                    obj.setObjId(errorInfo);
                    resultCallback.sendResult(requestCode, obj, 0);
                }


            } else if (returnCode == -999) {
                // Data must be a JSON object here; an empty or missing Data makes the JSONObject
                // constructor throw, which reports code 504.
                data = jsonObject.has("Data") ? jsonObject.getString("Data") : "";

                JSONObject jsonObject2 = new JSONObject(data);

                ResultInfo obj = new ResultInfo();
                obj = parseResultInfo(obj, jsonObject2);

                resultCallback.sendSuccessResult(requestCode, obj);
            } else if (returnCode == 4) {
                // Code 4 delivers only a message string, falling back to the generic error text
                // when ReturnMessage is empty.
                msg = TextUtils.isEmpty(msg) ? "系统错误" : msg;
                resultCallback.sendStringResult(requestCode, msg);
            } else if (returnCode == 25004) {
                data = jsonObject.has("Data") ? jsonObject.getString("Data") : "";
                if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                    // Data is read with fastjson as a ResultErrorInfo; if it has no error message,
                    // ReturnMessage fills it in.
                    ResultErrorInfo errorObj = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, ResultErrorInfo.class);
                    if (errorObj != null && TextUtils.isEmpty(errorObj.getErrorMsg())) {
                        errorObj.setErrorMsg(msg);
                    }
                    resultCallback.sendErrorResult(requestCode, errorObj);
                } else {
                    msg = TextUtils.isEmpty(msg) ? "系统错误" : msg;
                    resultCallback.sendErrorResult(requestCode, new ResultErrorInfo(returnCode, msg));
                }
            } else if (returnCode != 10000) {//返回码为 10000 时不做处理
                // Any other code except 10000 lands here; code 10000 calls no callback, so the
                // caller hears nothing for it.
                if (resultMode == -1) {
                    msg = TextUtils.isEmpty(msg) ? "系统错误" : msg;
                    resultCallback.sendErrorResult(requestCode, new ResultErrorInfo(returnCode, msg));
                } else {
                    // Data present but empty ends at once with just code and message; Data that is
                    // absent is treated as an empty object.
                    if (jsonObject.has("Data")) {
                        if (TextUtils.isEmpty(jsonObject.getString("Data"))) {
                            resultCallback.sendErrorResult(requestCode, new ResultErrorInfo(returnCode, msg));
                            return;
                        }
                        data = jsonObject.getString("Data");
                    } else {
                        data = "{}";
                    }
                    // Empty text and an empty array both become {}, so the JSONObject below always
                    // parses them.
                    if (data.equals("") || data.equals("[]")) {
                        data = "{}";
                    }
                    final JSONObject jsonObject2 = new JSONObject(data);
                    final int total = jsonObject2.has("Total") ? jsonObject2.getInt("Total") : 0;
                    ResultErrorInfo obj = null;
                    // Read as a list only when the object has exactly two keys, one of them List,
                    // for example {"Total":3,"List":[...]}. An object with a third key falls to
                    // the branch below instead.
                    if (jsonObject2.has("List") && jsonObject2.length() == 2) {
                        List<T> listT = parseList(jsonObject2.getString("List"), clazzName);
                        obj = new ResultErrorInfo(total, listT);
                    } else if (jsonObject2.length() > 0) {
                        Object object = null;//存放返回结果的对象
                        // Without a class name the payload stays null, and only Total is carried.
                        if (!TextUtils.isEmpty(clazzName)) {
                            if (TextUtils.isEmpty(data)) {
                                object = null;
                            } else {
                                object = JSON.parseObject(data, Class.forName(clazzName));
                            }
                        }
                        obj = new ResultErrorInfo(total, object);

                    } else {
                        obj = new ResultErrorInfo(total, null);
                    }
                    // The error carries the server's code, message and errorInfo as its objId,
                    // whatever the payload branch above.
                    obj.setErrorCode(returnCode);
                    obj.setErrorMsg(msg);
                    obj.setObjId(errorInfo);
                    resultCallback.sendErrorResult(requestCode, obj);
                }
            }
        } catch (JSONException e) {
            // Each failure kind maps to its own code: 504 for malformed JSON, 505 for an unknown
            // class name, 506 for anything else.
            resultCallback.sendErrorResult(requestCode, new ResultErrorInfo("数据解析异常：" + 504, errorInfo));
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            resultCallback.sendErrorResult(requestCode, new ResultErrorInfo("数据异常：" + 505, errorInfo));
            e.printStackTrace();
        } catch (Exception e) {
            resultCallback.sendErrorResult(requestCode, new ResultErrorInfo("数据异常：" + 506, errorInfo));
            e.printStackTrace();
        }
    }
}
