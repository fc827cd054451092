/*
 * Checks that ProgressResponseBody passes the wrapped body through unchanged. After each read it
 * reports the bytes read so far against the content length, and sets done only on the read that
 * finds the source exhausted.
 */
package com.sydato.android.network;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;

public class ProgressResponseBodyTest {

    @Test
    public void reportsRunningTotalAndDoneOnlyOnExhaustedRead() throws Exception {
        List<String> updates = new ArrayList<>();
        ResponseBody body = new ProgressResponseBody(
                ResponseBody.create("abcdefgh", null),
                (read, length, done) -> updates.add(read + "/" + length + (done ? " done" : "")));

        assertEquals("abcdefgh", body.string());

        List<String> expected = new ArrayList<>();
        // The first read takes all 8 bytes, giving 8/8 without done; the next read hits end of
        // stream and adds the done update at the same total.
        expected.add("8/8");
        expected.add("8/8 done");
        assertEquals(expected, updates);
    }
}
