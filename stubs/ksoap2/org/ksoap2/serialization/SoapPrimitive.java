/*
 * Stand-in for the ksoap2 library: a simple value of a SOAP response, its text given by toString.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
