/*
 * Stand-in for the SMS centre of the phone's network, which cannot be had here.
 * MicroEmulator registers it for the "sms" scheme when started with --impl smscentre.SmsCentre;
 * a sent text message is delivered by printing it on standard output, and an address that is
 * no phone number ("+" and digits) is refused, as the network refuses it.
 */
package smscentre;

import java.util.Date;
import java.util.Map;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsCentre extends ConnectorAdapter implements ImplementationInitialization {

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(String name, int mode, boolean timeouts) {
        if (!name.matches("sms://\\+?[0-9]+")) {
            throw new IllegalArgumentException("not a phone number: " + name);
        }
        return new SmsConnection();
    }

    static class SmsConnection implements MessageConnection {

        public Message newMessage(String type) {
            return new SmsText();
        }

        /**
         * Gives null here. In JSR 120 this returns a new message already set to that address.
         */
        public Message newMessage(String type, String address) {
            return null;
        }

        /**
         * Always one, whatever the text length, unlike JSR 120.
         */
        public int numberOfSegments(Message message) {
            return 1;
        }

        public Message receive() {
            return null;
        }

        public void send(Message message) {
            System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
        }

        public void setMessageListener(MessageListener listener) {
        }

        public void close() {
        }
    }

    static class SmsText implements TextMessage {

        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
