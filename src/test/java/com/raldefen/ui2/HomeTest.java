package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.AppImageModel;

import org.junit.Test;

/** The home page shows the featured project; its card opens the detail, its buy button the pay screen or login. */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsFeaturedProjectAndOpensItsDetailOrPurchase() throws Exception {
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        TextView title = main.findViewById(R.id.tv_project_info_title);
        // The title fills in only after the server's reply arrives, so the test idles until it
        // shows the featured project.
        AppRunner.idleUntil(() -> "安心贷 P1001".contentEquals(title.getText()), 10);
        assertEquals("安心贷 P1001", title.getText().toString());
        assertEquals("6个月", ((TextView) main.findViewById(R.id.tv_project_info_Deadline)).getText().toString());

        // the safety tile opens the safety page
        main.findViewById(R.id.llt_Safety).performClick();
        Intent safety = shadowOf(main).getNextStartedActivity();
        assertEquals(ADWebViewActivity.class.getName(), safety.getComponent().getClassName());
        // The tile's link is expected on the same host as the project API, with the API path
        // swapped for the page path.
        assertEquals(AppRunner.server().url().replace("api/project/DoD", "page/safety"),
                ((AppImageModel) safety.getSerializableExtra("arg1")).getLink());
        // the platform-data tile opens its web page
        main.findViewById(R.id.llt_TuanDai_Data).performClick();
        assertEquals(AppRunner.server().url().replace("api/project/DoD", "page/data"),
                ((AppImageModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("arg1")).getLink());

        main.findViewById(R.id.index_Project_Info).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InvestObjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the featured project's id as its extra.
        assertEquals("P1001", detail.getStringExtra("id"));

        main.findViewById(R.id.llt_Pay).performClick();
        // Without a signed-in user the buy button sends to login instead of the pay screen.
        assertEquals(IndexLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRunner.signUp("abc12345");
        // The same main screen, after a sign-up, now opens the pay screen for the featured
        // project.
        main.findViewById(R.id.llt_Pay).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(InvestPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("P1001", pay.getStringExtra("id"));
    }

    @Test
    public void buyTappedBeforeTheFeaturedProjectLoadsWaits() throws Exception {
        AppRunner.signUp("abc12345");
        // Signing up records its own started screens; clearing them makes sure the null check
        // below only sees what the buy click started.
        AppRunner.forgetStarted();
        // The screen is started before server replies are delivered, so the featured project is
        // still missing when buy is tapped.
        MainActivity main = InvestScreens.startBeforeReplies(MainActivity.class, new Intent());
        main.findViewById(R.id.llt_Pay).performClick();
        // No screen starts when buy is tapped before the project has loaded.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
