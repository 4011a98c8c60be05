// Stand-in for com.igexin.sdk.message.GTTransmitMessage (Getui push SDK, served by no registry): a pass-through
// message and its payload, as the sender wrote it.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
