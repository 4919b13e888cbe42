/*
 * Stand-in for the ksoap2 library (served by no registry here): the SOAP version constant and the
 * envelope's version, as the HttpAdapter classes use them.
 */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1, the version ASMX services speak. */
    public static final int VER11 = 11;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
