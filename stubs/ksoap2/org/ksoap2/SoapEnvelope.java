/*
 * Stand-in for the ksoap2 library (served by no registry here): the SOAP version constant that
 * the HttpAdapter classes give their envelopes. SOAP 1.1 is the only version it speaks.
 */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1, the version ASMX services speak. */
    public static final int VER11 = 11;

    public SoapEnvelope(int version) {
    }
}
