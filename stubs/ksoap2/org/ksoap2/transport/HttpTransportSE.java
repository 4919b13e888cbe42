/*
 * Stand-in for the ksoap2 library: posts an envelope's SOAP 1.1 request to the service URL with
 * its SOAPAction header and reads the answer into the envelope. A SOAP fault or an HTTP error
 * throws.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // The action goes out wrapped in double quotes here, whereas ksoap2 sends the SOAPAction
        // header exactly as the caller passes it, so callers there add any quotes themselves.
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] response = in == null ? new byte[0] : in.readAllBytes();
        connection.disconnect();
        try {
            envelope.parse(new ByteArrayInputStream(response));
        } catch (SoapFault fault) {
            throw fault;
        } catch (Exception notSoap) {
            if (status < 400) {
                throw notSoap;
            }
        }
        if (status >= 400) {
            throw new IOException("HTTP " + status + " from " + url);
        }
    }
}
