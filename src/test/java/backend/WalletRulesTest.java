/*
 * Drives red-packet and like endpoints through real HTTP posts to a Server started once for the
 * class, then reads the results back from its store. Each post opens a session for the acting user
 * and sends form fields with its loginid and ticket as headers. The packet test checks each user's
 * result code and balance after each share; the like test checks the like count after liking twice
 * and taking the like back.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;

/** The rules under the red packets: sharing a packet out, once per user, until it is empty; likes once per user. */
public class WalletRulesTest {
    /**
     * The pay password sent with the packet; used only as a form value here.
     */
    private static final String PAY = "e10adc3949ba59abbe56e057f20f883e";
    private static Server server;

    @BeforeClass
    public static void start() throws Exception {
        // One server for every test, so state left by one test is seen by the next.
        server = new Server().start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void aPacketIsSharedOutOncePerUserUntilNothingIsLeft() throws Exception {
        // Sends 0.05 split into two packets as user 1100002.
        JsonObject sent = post("redpacket/shopSendRedPacket", "1100002", "summoney", "0.05", "redcount", "2",
                "sendtype", "2", "paypassword", PAY, "note", "t", "img", "", "redtype", "1", "fanstype", "1");
        assertEquals("000", str(sent, "resultCode"));
        // Takes the last stored packet, relying on the one just sent being appended at the end.
        JsonObject packet = server.store.redpackets.get(server.store.redpackets.size() - 1);
        String id = str(packet, "redpacketInfoid");
        // The sender's balance falls by the 0.05 sent, so it stood at 500.00 before.
        assertEquals("499.95", str(user("1100002"), "balance"));

        JsonObject first = post("redpacket/getRedPacket", "1100001", "redpacketInfoid", id).getAsJsonObject("resultObj");
        assertEquals("200", str(first, "code"));
        // A second grab by the same user gives 201 and no share.
        assertEquals("201", str(post("redpacket/getRedPacket", "1100001", "redpacketInfoid", id).getAsJsonObject("resultObj"), "code"));
        JsonObject second = post("redpacket/getRedPacket", "1100004", "redpacketInfoid", id).getAsJsonObject("resultObj");
        assertEquals("200", str(second, "code"));
        // After two shares of a two-packet send, a third user gets 202.
        assertEquals("202", str(post("redpacket/getRedPacket", "1100003", "redpacketInfoid", id).getAsJsonObject("resultObj"), "code"));

        long first5 = Wallet.cents(str(first, "redMoney")), second5 = Wallet.cents(str(second, "redMoney"));
        // Both shares counted in cents add up to the 5 cents sent.
        assertEquals(5, first5 + second5);
        // This user started at 300.00 (30000 cents) and gains exactly its share.
        assertEquals(Wallet.yuan(30000 + first5), str(user("1100001"), "balance"));
        assertEquals(Wallet.yuan(8800 + second5), str(user("1100004"), "balance"));
    }

    @Test
    public void aLikeCountsOncePerUserAndCanBeTakenBack() throws Exception {
        assertEquals("000", str(post("redpacket/thumbsUpForRed", "1100003", "redid", "70001", "type", "1"), "resultCode"));
        // A second like by the same user is refused with -1.
        assertEquals("-1", str(post("redpacket/thumbsUpForRed", "1100003", "redid", "70001", "type", "1"), "resultCode"));
        assertEquals("1", str(post("redpacket/getRedpacketInfo", "1100001", "redid", "70001").getAsJsonObject("resultObj"), "praiseNum"));
        // Type 0 takes the like back, returning the count to 0 and leaving no like for later
        // tests.
        assertEquals("000", str(post("redpacket/thumbsUpForRed", "1100003", "redid", "70001", "type", "0"), "resultCode"));
        assertEquals("0", str(post("redpacket/getRedpacketInfo", "1100001", "redid", "70001").getAsJsonObject("resultObj"), "praiseNum"));
    }

    private static JsonObject user(String loginid) {
        return Store.find(server.store.users, "loginid", loginid);
    }

    /** Posts the form fields as the user (a session is opened for it). */
    private static JsonObject post(String path, String loginid, String... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + "business1.2.0/business/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("loginid", loginid);
        // A new session per post, so each request carries a valid ticket for that user.
        c.setRequestProperty("ticket", server.store.login(user(loginid)));
        StringBuilder form = new StringBuilder();
        // Fields come in name, value pairs; an odd count would read past the end of the array.
        for (int i = 0; i < fields.length; i += 2) {
            // Only values are URL-encoded; names are sent as written.
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The delimiter matches only the start of input, so next() returns the whole body;
        // HttpURLConnection throws here for an error status.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}
