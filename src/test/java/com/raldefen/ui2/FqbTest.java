/*
 * Tests the FQB instalment application. The first test picks the first partner and product and is
 * sent to student-status verification, which refuses bad accounts and passwords. A graduate's
 * account reaches the failure screen, the right password reaches success, and the same product
 * then leads straight to the application. The second test prepares a verified borrower with a bank
 * card and a 2500 balance, then fills in the loan, personal, contact and photo sections of a new
 * application. It submits with the trade password, checks the balance and the record, and
 * withdraws a second application. The helpers click a list's first row, wait for a started
 * activity and read the application records.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Choose a partner and verify student status; fill in, submit or withdraw the FQB application. */
public class FqbTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    /**
     * Clicks row 0 with a view bound through the adapter, because performItemClick needs one; the
     * position and the id are both 0.
     */
    private static void clickItem(Activity a, int listId) {
        ListView lv = a.findViewById(listId);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
    }

    /**
     * Starts follow server replies, so the helper waits with peek. getNextStartedActivity then
     * removes the intent, so the next call sees a later start.
     */
    private static Intent started(Activity a) {
        assertTrue(AppRunner.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10));
        return shadowOf(a).getNextStartedActivity();
    }

    private static JSONArray applications() throws Exception {
        // Reads the borrower's FQB application records from the server reply's Data.List array.
        return Borrower.call("installmentreasure_getfqbauditrecord").getJSONObject("Data").getJSONArray("List");
    }

    @Test
    public void partnerIsChosenAndStudentStatusVerified() throws Exception {
        Borrower.ready();
        FQBTypeChooseActivity types = AppRunner.start(FQBTypeChooseActivity.class, new Intent().putExtra("type", "分期宝"));
        assertTrue(AppRunner.idleUntil(() -> types.findViewById(R.id.lvFqbOrg) != null, 10));
        clickItem(types, R.id.lvFqbOrg);
        FQBTypeChooseTwoStepActivity products = AppRunner.start(FQBTypeChooseTwoStepActivity.class, started(types));
        clickItem(products, R.id.lvFqbOProduct);
        // a student not yet verified is sent to the student-status check first
        Intent verify = started(products);
        assertEquals(FqbStudentStatusCertificationOneActivity.class.getName(), verify.getComponent().getClassName());
        // The product id picked in the list is passed on to verification.
        assertEquals("OP1", verify.getStringExtra("productId"));

        FqbStudentStatusCertificationOneActivity one = AppRunner.start(FqbStudentStatusCertificationOneActivity.class, verify);
        EditText account = one.findViewById(R.id.edtAccount);
        one.findViewById(R.id.btnNext).performClick();
        AppRunner.expectMessage("请输入你的学信网账号");
        account.setText("abc");
        one.findViewById(R.id.btnNext).performClick();
        // A three-letter account is refused; the mobile-number account typed next is accepted.
        AppRunner.expectMessage("请输入正确的学信网账号");
        account.setText("13912345678");
        one.findViewById(R.id.btnNext).performClick();
        Intent toTwo = started(one);
        // The account reaches step two in the arg1 extra.
        assertEquals("13912345678", toTwo.getStringExtra("arg1"));

        FqbStudentStatusCertificationTwoActivity two = AppRunner.start(FqbStudentStatusCertificationTwoActivity.class, toTwo);
        EditText pwd = two.findViewById(R.id.edtPwd);
        two.findViewById(R.id.btnDone).performClick();
        AppRunner.expectMessage("密码不能为空");
        pwd.setText("abc 12345");
        two.findViewById(R.id.btnDone).performClick();
        AppRunner.expectMessage("密码不允许包含空格");
        pwd.setText("abc99999");
        ((EditText) two.findViewById(R.id.edtCode)).setText("1234");
        two.findViewById(R.id.btnDone).performClick();
        // This password with code 1234 is refused as wrong. The same screen is used again further
        // down with the correct password.
        AppRunner.expectMessage("学信网密码错误");
        // a graduate's record leads to the failure screen
        FqbStudentStatusCertificationTwoActivity graduate = AppRunner.start(FqbStudentStatusCertificationTwoActivity.class,
                new Intent(toTwo).putExtra("arg1", "13912340000"));
        ((EditText) graduate.findViewById(R.id.edtPwd)).setText("abc12345");
        ((EditText) graduate.findViewById(R.id.edtCode)).setText("1234");
        // A copy of the step-two intent with arg1 replaced by a graduate's account leads to the
        // failure screen instead of success.
        graduate.findViewById(R.id.btnDone).performClick();
        Activity failure = AppRunner.start(FqbStudentStatusCertificationFailureActivity.class, started(graduate));
        String shown = AppRunner.texts(failure.getWindow().getDecorView());
        // The failure screen for a graduate offers no way to verify again.
        assertTrue(shown, shown.contains("抱歉，该产品只支持在读大学生进行借款") && !shown.contains("重新认证"));
        // Back on the first step-two screen, the correct password verifies the student.
        pwd.setText("abc12345");
        two.findViewById(R.id.btnDone).performClick();
        assertEquals(FqbStudentStatusCertificationSuccessActivity.class.getName(), started(two).getComponent().getClassName());

        // verified, the same product now leads straight to the application
        clickItem(products, R.id.lvFqbOProduct);
        // The product now starts the application directly, passing partner id O1, instead of
        // verification.
        Intent apply = started(products);
        assertEquals(FqbApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("O1", apply.getStringExtra("orgId"));
    }

    @Test
    public void applicationIsFilledInSubmittedAndAnotherWithdrawn() throws Exception {
        String mobile = Borrower.ready();
        // Verifies student status and adds a bank card through server calls, skipping the screens
        // the first test covers.
        Borrower.call("user_schoolrollauthenticate", "UserName", "13912345678", "Pwd", "abc12345");
        Borrower.call("Payment_AddBank", "BankAccountNo", "6222020200112233445");
        // The 2500 balance is where the prepayment is taken from when the application is
        // submitted.
        AppRunner.topUp(mobile, "2500");
        Intent forProduct = new Intent().putExtra("orgId", "O1").putExtra("productId", "OP1").putExtra("OrgTypeId", 1);
        FqbApplyActivity apply = AppRunner.start(FqbApplyActivity.class, forProduct);
        // The server assigns the new application's id, so the test waits for it before opening the
        // sections.
        assertTrue(AppRunner.idleUntil(() -> apply.applyId != null, 10));
        String id = apply.applyId;
        apply.findViewById(R.id.btnApply).performClick();
        // Applying is refused while the agreement box is unticked.
        AppRunner.expectMessage("请阅读并同意协议");

        FQBBorrowInfoActivity loan = AppRunner.start(FQBBorrowInfoActivity.class, new Intent().putExtra("arg1", id));
        AppRunner.idleUntil(() -> false, 1);
        loan.findViewById(R.id.btnFqbBorrowSave).performClick();
        AppRunner.expectMessage("请输入产品费用");
        ((EditText) loan.findViewById(R.id.etFqbProductPrice)).setText("10000");
        ((EditText) loan.findViewById(R.id.etFqbProductPayed)).setText("."); // "." alone, as when typing ".5"
        ((EditText) loan.findViewById(R.id.etFqbProductPayed)).setText("2000");
        // A 10000 price minus 2000 already paid leaves 8,000.00 to borrow, shown with a yuan sign
        // and a thousands separator.
        assertEquals("￥8,000.00", FindSteps.text(loan, R.id.tvFqbBorrowAmount));
        loan.findViewById(R.id.btnFqbBorrowSave).performClick();
        // Saving finishes the screen once the server accepts the section.
        assertTrue(AppRunner.idleUntil(loan::isFinishing, 10));

        FqbPersonalInfoActivity personal = AppRunner.start(FqbPersonalInfoActivity.class, new Intent().putExtra("ApplyId", id));
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(personal.findViewById(R.id.tvFqbSchool)).contains("某大学"), 10));
        ((EditText) personal.findViewById(R.id.etFqbAddress)).setText("广州市天河区");
        ((EditText) personal.findViewById(R.id.etFqbSesameCredit)).setText("700");
        personal.findViewById(R.id.btnFqbPersonalSave).performClick();
        // Saving personal information asks for consent in a dialog, which must be accepted.
        AppRunner.clickInDialog("同意");
        assertTrue(AppRunner.idleUntil(personal::isFinishing, 10));
        FqbPersonalInfoActivity reopened = AppRunner.start(FqbPersonalInfoActivity.class, new Intent().putExtra("ApplyId", id));
        // The reopened screen shows the saved address, so it was stored on the server.
        assertTrue(AppRunner.idleUntil(() -> "广州市天河区".contentEquals(((EditText) reopened.findViewById(R.id.etFqbAddress)).getText()), 10));

        FqbContactActivity contact = AppRunner.start(FqbContactActivity.class, new Intent().putExtra("ApplyId", id));
        assertTrue(AppRunner.idleUntil(() -> contact.findViewById(R.id.etOtherName) != null, 10));
        contact.findViewById(R.id.btnFqbContactSave).performClick();
        AppRunner.expectMessage("请输入联系人姓名");
        ((EditText) contact.findViewById(R.id.etOtherName)).setText("李四");
        ((EditText) contact.findViewById(R.id.etOtherPhoneNum)).setText("13912345678");
        contact.findViewById(R.id.btnFqbContactSave).performClick();
        assertTrue(AppRunner.idleUntil(contact::isFinishing, 10));

        FqbIdentificationActivity photos = AppRunner.start(FqbIdentificationActivity.class,
                new Intent().putExtra("ApplyId", id).putExtra("OrgTypeId", 1));
        AppRunner.idleUntil(() -> false, 1);
        photos.findViewById(R.id.btnFqbIdentificationSave).performClick();
        // With no photo added, saving the photo section still finishes the screen.
        assertTrue(AppRunner.idleUntil(photos::isFinishing, 10));

        FqbApplyActivity ready = AppRunner.start(FqbApplyActivity.class, new Intent().putExtra("applyId", id));
        // clickable once the reply shows all four sections done, which also ticks the agreement
        assertTrue(AppRunner.idleUntil(() -> ((CheckBox) ready.findViewById(R.id.cbProtocol)).isChecked(), 10));
        ready.findViewById(R.id.btnApply).performClick();
        assertTrue(AppRunner.idleUntil(() -> ready.passwordInput != null, 10));
        // The trade password prompt is a popup, found on the application's latest popup window.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pay.findViewById(R.id.btnConfirmPay).performClick();
        // Confirming with no password typed is refused before anything reaches the server.
        AppRunner.expectMessage("请输入支付密码");
        ready.passwordInput.setText("wrong123");
        pay.findViewById(R.id.btnConfirmPay).performClick();
        // A wrong trade password produces an error dialog after the server replies.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("交易密码错误"), 10));
        ready.passwordInput.setText(Borrower.PAY_PWD);
        pay.findViewById(R.id.btnConfirmPay).performClick();
        AppRunner.expectMessage("提交成功，请等待审核");
        // the 预付金额 (2,000.00) is paid from the balance
        assertEquals(500.0, Borrower.call("user_fundinfo").getJSONObject("Data").getDoubleValue("AccountAmount"), 0.001);
        JSONObject submitted = applications().getJSONObject(0);
        assertEquals(id, submitted.getString("ApplyId"));
        assertEquals(1, submitted.getIntValue("ApplyStatus"));
        // Amount 8000 is the 10000 price minus the 2000 paid, as entered in the loan section.
        assertEquals(8000, submitted.getIntValue("Amount"));

        // Starting again with the product extras creates a second application, which brings the
        // records to two.
        FqbApplyActivity other = AppRunner.start(FqbApplyActivity.class, forProduct);
        assertTrue(AppRunner.idleUntil(() -> other.applyId != null, 10));
        assertEquals(2, applications().size());
        AppRunner.forgetStarted();
        other.findViewById(R.id.btnDelete).performClick();
        assertTrue(AppRunner.dialogTexts().contains("确定要撤销并删除申请吗？"));
        AppRunner.clickInDialog("确认");
        // Confirming the withdrawal opens the record list and deletes that application, leaving
        // only the submitted one.
        assertEquals(FqbApplyRecordActivity.class.getName(), started(other).getComponent().getClassName());
        assertEquals(1, applications().size());
        assertEquals(id, applications().getJSONObject(0).getString("ApplyId"));
    }
}
