/*
 * Checks the gateway frame builders byte for byte, and the reply parsers field by field, against
 * frames worked out by hand. Every frame shown has the same shape: CE, a two-byte count of all its
 * bytes, 80, and a byte that tells the frame kinds apart. For all but the login frame, the serial
 * S and the device D follow, then the payload, the XOR check byte and a closing CE. Replies are
 * parsed from hex strings, and a frame too short for its fields gives null from the getter instead
 * of throwing.
 */
package com.zalvorix.zhoulib.gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GatewayFramesTest {
    private static final String S = "A0B1C2D3";
    private static final String D = "00124B0001A2B3C4";

    @Test
    public void buildersMakeWholeFramesWithTheirCheckByte() {
        // Expected frames worked out by hand: the check byte is the XOR of all bytes before it
        // (05 needs zero padding, DA and the others are negative bytes).
        assertFrame("CE000D800E00124B00ABBA05CE", new GWLogin("00124B00ABBA"));
        // From here on each frame carries S and D, with endpoint 01 after them; the count 0x14 =
        // 20 covers every byte, including both CE bytes.
        assertFrame("CE0014800CA0B1C2D300124B0001A2B3C401DACE", new DeviceCall(S, D, "01"));
        assertFrame("CE0013800AA0B1C2D300124B0001A2B3C4DACE", new DeviceDel(S, D));
        // Only the on/off byte differs between these two frames, so the check byte moves by one
        // bit, from C6 to C7.
        assertFrame("CE00158010A0B1C2D300124B0001A2B3C40101C6CE", new DeviceOnOff(S, D, "01", "01"));
        assertFrame("CE00158010A0B1C2D300124B0001A2B3C40100C7CE", new DeviceOnOff(S, D, "01", "00"));
        assertFrame("CE0014801FA0B1C2D300124B0001A2B3C401C9CE", new GetDefenceStatus(S, D, "01"));
        assertFrame("CE0014800BA0B1C2D300124B0001A2B3C401DDCE", new GetDeviceInfo(S, D, "01"));
    }

    @Test
    public void fixedLayoutRepliesAreReadAndShortOnesGiveNull() {
        String onOffFrame = "CE00168010A0B1C2D300124B0001A2B3C4010100C5CE";
        DeviceOnOff1 onOff = new DeviceOnOffResponse(onOffFrame).getDeviceOnOff1();
        assertEquals(S + "|" + D + "|01|01|00", String.join("|", onOff.getSerialId(), onOff.getDeviceId(),
                onOff.getEndPoint(), onOff.getStatus(), onOff.getResult()));
        // Cutting the leading CE leaves the frame one byte short, and the parser answers null.
        assertNull(new DeviceOnOffResponse(onOffFrame.substring(2)).getDeviceOnOff1());

        String warningFrame = "CE00168021A0B1C2D300124B0001A2B3C4010200F7CE";
        DeviceWarning1 warning = new DeviceWarningResponse(warningFrame).getDeviceWarning1();
        assertEquals(S + "|" + D + "|01|02|00", String.join("|", warning.getSerialId(), warning.getDeviceId(),
                warning.getEndPoint(), warning.getCommandID(), warning.getResult()));
        assertNull(new DeviceWarningResponse(warningFrame.substring(2)).getDeviceWarning1());

        // After the endpoint come the arm model 02 and the time bytes 08, 30, 18 and 00. Each
        // field comes back as the hex text of its byte, not as a number.
        String defenceFrame = "CE001A801FA0B1C2D300124B0001A2B3C401020830180000E5CE";
        DeviceDefence1 defence = new DeviceDefenceResponse(defenceFrame).getDeviceDefence1();
        assertEquals(S + "|" + D + "|01|02|08|30|18|00|00", String.join("|", defence.getSerialId(),
                defence.getDeviceId(), defence.getEndPoint(), defence.getArmModel(), defence.getArmStartTimehour(),
                defence.getArmStartTimemin(), defence.getArmEndTimehour(), defence.getArmEndTimemin(),
                defence.getResult()));
        assertNull(new DeviceDefenceResponse(defenceFrame.substring(2)).getDeviceDefence1());
    }

    @Test
    public void deviceInfoReadsItsVariableLengthFields() {
        DeviceInfo info = new GetDeviceInfoResponse(
                "CE0029800BA0B1C2D300124B0001A2B3C4011A2B01040301020103414243024D31042024010101E9CE").getDeviceInfo();
        assertEquals(S + "|" + D + "|01|1A2B|0104|03|01|02|01", String.join("|", info.getSerialId(),
                info.getDeviceId(), info.getEndPoint(), info.getShoraddr(), info.getProfileId(), info.getZclVersion(),
                info.getApplicationVersion(), info.getStackVersion(), info.getHwVersion()));
        assertEquals("3|414243|2|4D31|4|20240101|01", variableFields(info));
        // zero lengths: name and model stay unset, the date code is ""
        info = new GetDeviceInfoResponse("CE0020800BA0B1C2D300124B0001A2B3C4011A2B01040301020100000001DDCE")
                .getDeviceInfo();
        assertEquals("0|null|0|null|0||01", variableFields(info));
        // a name length and a date code length that run past the end, and a frame without the first length byte
        assertNull(new GetDeviceInfoResponse("CE001D800BA0B1C2D300124B0001A2B3C4011A2B010403010201FF1ECE")
                .getDeviceInfo());
        // Date code length 04 is given, but only the two bytes 20 24 follow before the check byte.
        assertNull(new GetDeviceInfoResponse("CE0026800BA0B1C2D300124B0001A2B3C4011A2B01040301020103414243024D31042024E7CE")
                .getDeviceInfo());
        // This frame ends right after hardware version 01, with no length byte for the name.
        assertNull(new GetDeviceInfoResponse("CE001C800BA0B1C2D300124B0001A2B3C4011A2B010403010201E0CE")
                .getDeviceInfo());
    }

    private static String variableFields(DeviceInfo info) {
        return info.getManufacturernamelen() + "|" + info.getManufacturername() + "|" + info.getModelidentifierlen()
                + "|" + info.getModelidentifier() + "|" + info.getDatecodelen() + "|" + info.getDatecode() + "|"
                + info.getPowersource();
    }

    private static void assertFrame(String hex, Base frame) {
        byte[] expected = new byte[hex.length() / 2];
        for (int i = 0; i < expected.length; i++) {
            // Each byte takes two hex digits. The cast keeps the low eight bits, so DA and other
            // values above 7F become the negative bytes Java uses.
            expected[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        // The hex text is the failure message, so a mismatch names the expected frame.
        assertArrayEquals(hex, expected, frame.getRequestBytes());
    }
}
