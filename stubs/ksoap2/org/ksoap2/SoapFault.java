/*
 * Stand-in for the ksoap2 library: the fault a SOAP service answers with, thrown by
 * HttpTransportSE.call.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
    }
}
