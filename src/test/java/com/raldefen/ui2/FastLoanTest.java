/*
 * Checks the fast-loan flow without logging in. The plan screen shows a plan and passes its name
 * to the application screen. That screen requires a name, a valid phone, an SMS code read back
 * from the test server, and a province and city picked from a dialog list; only then does it start
 * the result screen. A second test enters bad names and phones and expects each refusal message,
 * both on submit and when requesting a code.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Apply for a fast loan (plan, name, phone with SMS code, city) without logging in. */
public class FastLoanTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    /**
     * Clicks a row of the province/city list in the latest dialog. The row view is bound through
     * the adapter because performItemClick needs a view, and the position doubles as the id.
     */
    private static void pickItem(int position) {
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_province_city);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    @Test
    public void applicationWithSmsCodeAndCityIsSubmitted() throws Exception {
        FastLoanActivity plans = AppRunner.start(FastLoanActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> plans.findViewById(R.id.btn_apply_plan) != null, 10));
        assertEquals("有稳定工作", ((TextView) plans.findViewById(R.id.tv_plan_apply_require)).getText().toString()); // the plan's one condition
        plans.findViewById(R.id.btn_apply_plan).performClick();
        Intent toApply = shadowOf(plans).getNextStartedActivity();
        assertEquals("工薪贷", toApply.getStringExtra("FastLoanPlanName"));
        FastLoanApplyActivity apply = AppRunner.start(FastLoanApplyActivity.class, toApply);
        AppRunner.idleUntil(() -> apply.provinces != null, 10);

        String phone = AppRunner.newMobile();
        ((EditText) apply.findViewById(R.id.et_apply_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_apply_phone)).setText(phone);
        apply.findViewById(R.id.btnRegisterCode).performClick();
        // The code button opens a popup, found as the application's latest popup window; the SMS
        // option inside it is what sends the code.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvMsgCode).performClick();
        server.Server stand = AppRunner.server();
        // The test server keeps the codes it sent per phone. Waiting for one confirms the request
        // arrived and supplies the value typed below.
        assertTrue(AppRunner.idleUntil(() -> stand.smsCode(phone) != null, 10));
        apply.findViewById(R.id.btn_submit_apply_plan).performClick();
        // Submitting without a typed code is refused, even though a code was sent.
        AppRunner.expectMessage("请输入验证码");
        ((EditText) apply.findViewById(R.id.edtRegisterCode)).setText(AppRunner.server().smsCode(phone));
        apply.findViewById(R.id.btn_submit_apply_plan).performClick();
        AppRunner.expectMessage("请选择所在城市");

        apply.findViewById(R.id.ll_select_city).performClick();
        // Before any pick, the selected-province label is hidden. Picking row 0 and then row 1
        // produces the province and city text checked below.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_province).isShown());
        pickItem(0);
        pickItem(1);
        assertEquals("广东省 深圳市", ((TextView) apply.findViewById(R.id.tv_select_city_name)).getText().toString());
        apply.findViewById(R.id.btn_submit_apply_plan).performClick();
        // The submission waits on the server, so the result screen starts asynchronously.
        assertTrue(AppRunner.idleUntil(() -> shadowOf(apply).peekNextStartedActivity() != null, 10));
        assertEquals(FastLoanApplyResultActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nameAndPhoneAreChecked() throws Exception {
        // Started directly with the plan name extra, so the plan screen is skipped.
        FastLoanApplyActivity apply = AppRunner.start(FastLoanApplyActivity.class, new Intent().putExtra("FastLoanPlanName", "工薪贷"));
        EditText name = apply.findViewById(R.id.et_apply_name);
        EditText phone = apply.findViewById(R.id.et_apply_phone);
        apply.findViewById(R.id.btn_submit_apply_plan).performClick();
        AppRunner.expectMessage("请输入姓名");
        name.setText("Tom");
        apply.findViewById(R.id.btn_submit_apply_plan).performClick();
        // A Latin-letter name is refused, because the name must be Chinese.
        AppRunner.expectMessage("姓名须为中文");
        name.setText("张三");
        phone.setText("12345");
        apply.findViewById(R.id.btn_submit_apply_plan).performClick();
        // The phone format message comes from a string resource, so the test reads it from the
        // activity.
        String bad = apply.getString(R.string.str_phone_format_error);
        AppRunner.expectMessage(bad);
        // Cleared so the code button has to raise the same message again, rather than the check
        // matching the one left by submit.
        AppRunner.forgetMessages();
        apply.findViewById(R.id.btnRegisterCode).performClick();
        AppRunner.expectMessage(bad);
    }
}
