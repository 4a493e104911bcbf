/*
 * Writes tickets and passes through the singleton helper into the app's database and reads them
 * back. The test checks that a ticket with the same custResvNum replaces the earlier row and that
 * tickets are read by date. It also checks that a pass is deleted by cardPublishNo and that
 * deleteAll empties both kinds.
 */
package net.lanlalix.mobile.fw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.welrenia.ticket.fw.common.vo.AnnualVO;
import com.welrenia.ticket.fw.common.vo.TicketVO;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLite3HelperTest {

    /**
     * Builds a single TicketVO from one lenient JSON object.
     */
    static TicketVO ticket(String json) {
        return TicketVO.newInstance(JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void storesTicketsAndPassesAndReadsThemBack() {
        SQLite3Helper db = SQLite3Helper.getInstance(RuntimeEnvironment.getApplication());
        db.replaceTicket(ticket("{custResvNum:'T1',specifiedDate:'20250101'}"));
        db.replaceTicket(ticket("{custResvNum:'T2',specifiedDate:'20250102'}"));
        // This is T1 again with its MSR info, so it replaces the first T1 and the date query below
        // finds one T1, not two.
        db.replaceTicket(ticket("{custResvNum:'T1',specifiedDate:'20250101',tktMSRInfo:'M1'}"));
        AnnualVO c1 = AnnualVO.newInstance(JsonParser.parseString("{cardPublishNo:'C1'}").getAsJsonObject());
        AnnualVO c2 = AnnualVO.newInstance(JsonParser.parseString("{cardPublishNo:'C2'}").getAsJsonObject());
        ArrayList<AnnualVO> passes = new ArrayList<>();
        passes.add(c1);
        passes.add(c2);
        db.replaceAnnualTicket(passes);
        // Only C2 is left after this, which the next assertions check both by number and by count.
        db.deleteAnnualTicket("C1");

        // T2 lies on another date, so the query for 20250101 leaves it out.
        assertEquals("[T1 [1]]", db.getTicketList("20250101").toString());
        assertEquals("C2", ((AnnualVO) db.getAnnualTicketList().get(0)).getCardPublishNo());
        assertEquals(1, db.getAnnualTicketList().size());

        db.deleteAll();
        // 20250102 held T2 before deleteAll, so an empty list shows that the rows are gone and not
        // just filtered by date.
        assertTrue(db.getTicketList("20250102").isEmpty());
        assertTrue(db.getAnnualTicketList().isEmpty());
    }
}
