/*
 * Drives the address book end to end with Robolectric and the AppFlow helpers. The test logs in,
 * opens the module and waits for the people list to change size as the department spinner moves.
 * It then taps a person and the dial button on the card that opens, and checks the dial intent.
 * The counts, name and number come from the backend's stored data.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book from its home entry: departments, their people, the contact card's dial. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts on a backend from BackendServer.fresh().
        BackendServer.fresh();
    }

    @Test
    public void aDepartmentListsItsPeopleAndACardDialsTheStoredNumber() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.openModule(main, "通讯录");
        ListView users = AppFlow.onMain(() -> (ListView) main.findViewById(R.id.address_users));
        // The list fills only after its data arrives, so the test polls for the count instead of
        // asserting it at once.
        AppFlow.waitUntil("people of the first department", () -> users.getCount() == 2);
        AppFlow.onMain(() -> ((Spinner) main.findViewById(R.id.address_dept)).setSelection(1));
        AppFlow.waitUntil("people of the second department", () -> users.getCount() == 1);
        assertTrue(AppFlow.texts(main).contains("李娜"));
        AppFlow.onMain(() -> users.performItemClick(users.getChildAt(0), 0, 0));
        // Lets the click's work finish so that the contact card dialog exists before
        // getLatestDialog reads it.
        AppFlow.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        AppFlow.onMain(() -> card.findViewById(R.id.sendPhone).performClick());
        // Robolectric records started activities rather than launching them, so the dial intent is
        // read back from the shadow activity.
        Intent dial = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
