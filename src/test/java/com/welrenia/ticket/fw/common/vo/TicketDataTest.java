/*
 * Parses ticket, reservation and pass lists from lenient JSON, merges them into one
 * TicketInterface list and checks what TicketVO.sort keeps and in which order. It also checks how
 * many days a pass has left counted from today, and how StatusVO reads a reply's Status object.
 * The tests share nothing but the array helper.
 */
package com.welrenia.ticket.fw.common.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import net.lanlalix.mobile.fw.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketDataTest {

    /**
     * Gson's parseString reads leniently, so the unquoted keys and single-quoted values used below
     * parse; getAsJsonArray throws if the top level is not an array.
     */
    static JsonArray array(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }

    @Test
    public void parsedTicketsReservationsAndPassesSortWithoutPasses() {
        // T2 is given before T1, so the order asserted below comes from sort and not from the
        // order of insertion.
        ArrayList<TicketInterface> list = TicketVO.parseList(array("[{custResvNum:'T2',tktMSRInfo:'M2',specifiedDate:'20250102'},"
                + "{custResvNum:'T1',tktMSRInfo:'M1',specifiedDate:'20250101',lgSmTypeCd:'AB01',resvDtTm:'20250101090000'}]"));
        list.addAll(ReserveVO.parseList(array("[{custResvNum:'R1',specifiedDate:'20250101',resvDtTm:'20250101100000',tktSeq:'7'}]")));
        ArrayList<AnnualVO> passes = AnnualVO.parseList(array("[{cardPublishNo:'C1',valEndDate:'20251231'}]"));
        list.add(passes.get(0));
        // A pass with data and a new, empty pass are both added, so the assertion below shows that
        // sort drops every pass and not just empty ones.
        list.add(new AnnualVO());

        ArrayList<TicketInterface> sorted = TicketVO.sort(list);

        // by date; on one date the newest reservation first; passes and the empty page dropped
        assertEquals("[R1 [2], T1 [1], T2 [1]]", sorted.toString());
        // The cast only works because sort returns the parsed ReserveVO itself, with tktSeq still
        // read from its JSON.
        assertEquals("7", ((ReserveVO) sorted.get(0)).getTktSeq());
        assertFalse(passes.get(0).isEmpty());
        assertTrue(new AnnualVO().isEmpty());
    }

    @Test
    public void passExpiresWithinThirtyDays() {
        // The end dates are made 10 and 40 days from today, so the result does not hang on the run
        // date; the cutoff for isExpiration lies between those two counts.
        String today = DateUtil.currdate(DateUtil.FORMAT_DT);
        AnnualVO soon = AnnualVO.parseList(array("[{cardPublishNo:'C1',valEndDate:'" + DateUtil.dateAdd('d', 10, today, DateUtil.FORMAT_DT) + "'}]")).get(0);
        AnnualVO later = AnnualVO.parseList(array("[{cardPublishNo:'C2',valEndDate:'" + DateUtil.dateAdd('d', 40, today, DateUtil.FORMAT_DT) + "'}]")).get(0);

        assertEquals(10, soon.remainDays());
        assertTrue(soon.isExpiration());
        assertEquals(40, later.remainDays());
        assertFalse(later.isExpiration());
        // an end date that does not parse counts from today
        assertEquals(0, AnnualVO.parseList(array("[{cardPublishNo:'C3',valEndDate:'-'}]")).get(0).remainDays());
    }

    @Test
    public void statusOfFailedReplyAndOfReplyWithoutStatus() {
        // The fields are read from the nested Status object, not from the top level.
        StatusVO status = StatusVO.newInstance(JsonParser.parseString("{Status:{success:false,message:'No ticket',msgCode:'E01'}}").getAsJsonObject());

        assertTrue(status.isFail());
        assertFalse(status.isSuccess());
        assertEquals("No ticket", status.getMessage());
        assertEquals("E01", status.getMsgCode());
        // A reply without Status yields null rather than an object, so callers must check for
        // null.
        assertNull(StatusVO.newInstance(JsonParser.parseString("{}").getAsJsonObject()));
    }
}
