package com.raldefen.ui2;

/**
 * 重置交易密码：the pay-password dialog's "forgot" link opens this name; the screen is the
 * forgot-trade-password screen every other caller opens.
 */
public class ResetPayPasswordActivity extends MySafeForgetTradeActivity {
}
