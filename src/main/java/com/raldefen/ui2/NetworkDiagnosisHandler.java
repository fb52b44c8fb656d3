/*
 * Runs when a diagnosis result is ready. It takes a file path from the message bundle, closes the
 * loading dialog, reads the file, parses it as a JSON object and writes the results into the
 * activity's text views. Ping and URL check results are appended to resultText one per line, while
 * the device fields overwrite their views. A read or parse error is printed and ends the parsing,
 * and the activity's errorCode and errorInfo are shown at the end in every case.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler that reads the network diagnosis result file and populates UI fields.
 */
class NetworkDiagnosisHandler extends Handler {

    final NetworkDiagnosisActivity activity;

    NetworkDiagnosisHandler(NetworkDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null message leaves the path as the empty string, which is still passed to the read
        // below.
        String data = "";
        if (msg != null) {
            data = msg.getData().getString("path", "");
        }
        // The field is set to null after dismissing, so a later message does not dismiss the same
        // dialog again.
        if (null != activity.loadingDialog) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        try {
            // The value returned here is parsed as JSON text, so the file must hold a JSON object.
            // Anything else throws JSONException, which skips every field below.
            String path = activity.readFileGb2312(activity, data);
            JSONObject object = new JSONObject(path);
            if (object.has("accelerate")) {
                // Any value other than yes sets a single fallback message and skips the ping and
                // URL sections. A missing accelerate key skips them as well, without setting the
                // message.
                if (!object.getString("accelerate").equals("yes")) {
                    activity.resultText.setText("已切换至备用网络通道，请尝试重新加载页面");
                } else {
                    if (object.has("ping_info")) {
                        JSONObject ping = object.getJSONObject("ping_info");
                        if (ping.has("masp")) {
                            JSONArray array = ping.getJSONArray("masp");
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject o = array.getJSONObject(j);
                                // Zero packet loss counts as success. Otherwise the loss figure
                                // follows the failure text; for example, packetLoss 25 for host h
                                // appends h, the failure text and 25, then a newline.
                                if (o.getInt("packetLoss") == 0) {
                                    activity.resultText.setText(activity.resultText.getText().toString() + o.getString("host") + " ping成功" + "\n");
                                } else {
                                    activity.resultText.setText(activity.resultText.getText().toString() + o.getString("host") + " ping失败" + o.getInt("packetLoss") + "\n");
                                }
                            }
                        }
                        if (ping.has("node")) {
                            JSONObject o = ping.getJSONObject("node");
                            if (o.getInt("packetLoss") == 0) {
                                activity.resultText.setText(activity.resultText.getText().toString() + o.getString("host") + " ping成功" + "\n");
                            } else {
                                activity.resultText.setText(activity.resultText.getText().toString() + o.getString("host") + " ping失败" + o.getInt("packetLoss") + "\n");
                            }
                        }
                    }
                    if (object.has("url_detect_info")) {
                        // Each entry may hold a bypass result, an accelerate result, or both. Each
                        // is judged by an HTTP status of exactly 200, and any other status is
                        // appended after the failure text.
                        JSONArray array = object.getJSONArray("url_detect_info");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jArray = array.getJSONObject(j);
                            if (jArray.has("bypass")) {
                                JSONObject o = jArray.getJSONObject("bypass");
                                if (o.getInt("status") == 200) {
                                    activity.resultText.setText(activity.resultText.getText().toString() + o.getString("url") + " bypass成功" + "\n");
                                } else {
                                    activity.resultText.setText(activity.resultText.getText().toString() + o.getString("url") + " bypass失败" + o.getInt("status") + "\n");
                                }
                            }
                            if (jArray.has("accelerate")) {
                                JSONObject o = jArray.getJSONObject("accelerate");
                                if (o.getInt("status") == 200) {
                                    activity.resultText.setText(activity.resultText.getText().toString() + o.getString("url") + " accelerate成功" + "\n");
                                } else {
                                    activity.resultText.setText(activity.resultText.getText().toString() + o.getString("url") + " accelerate失败" + o.getInt("status") + "\n");
                                }
                            }
                        }
                    }
                }
            }
            if (object.has("imei")) {
                activity.imeiText.setText("" + object.getString("imei"));
            }
            if (object.has("imsi")) {
                // The imsi is appended after a slash to whatever imeiText already holds, so with
                // no imei key it follows the view's existing text.
                activity.imeiText.setText(activity.imeiText.getText().toString() + "/" + object.getString("imsi"));
            }
            if (object.has("model")) {
                activity.phoneModelText.setText("" + object.getString("model"));
            }
            if (object.has("model")) {
                activity.phoneModelText.setText("" + object.getString("model"));
            }
            if (object.has("platform")) {
                activity.systemVersionText.setText("" + object.getString("platform"));
            }
            if (object.has("appVersion")) {
                activity.appVersionText.setText("" + object.getString("appVersion"));
            }
            if (object.has("networkType")) {
                activity.typeText.setText("" + object.getString("networkType"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run after the try block, so the error fields are set even when reading or parsing
        // failed.
        activity.errorCodeText.setText("" + activity.errorCode);
        activity.errorInfoText.setText("" + activity.errorInfo);
    }
}
