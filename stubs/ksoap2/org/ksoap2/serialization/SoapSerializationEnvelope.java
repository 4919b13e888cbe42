/*
 * Stand-in for the ksoap2 library: writes the SOAP 1.1 request for the output SoapObject and
 * reads the response, as an ASMX client does. With dotNet set, the parameters are qualified with
 * the request's namespace.
 */
package org.ksoap2.serialization;

import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public boolean dotNet;
    private SoapObject request;
    private Element body;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /** The request document, written by HttpTransportSE. */
    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        String open = dotNet ? request.name + " xmlns=\"" + escape(request.namespace) + "\""
                : "n0:" + request.name + " xmlns:n0=\"" + escape(request.namespace) + "\"";
        xml.append('<').append(open).append('>');
        for (Map.Entry<String, Object> p : request.properties.entrySet()) {
            String value = p.getValue() == null ? "" : escape(p.getValue().toString());
            xml.append('<').append(p.getKey()).append('>').append(value)
                    .append("</").append(p.getKey()).append('>');
        }
        xml.append("</").append(dotNet ? request.name : "n0:" + request.name).append('>');
        return xml.append("</soap:Body></soap:Envelope>").toString();
    }

    /** Reads a response document; a SOAP fault is thrown. */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        body = firstElement(envelope.getElementsByTagNameNS(ENV, "Body").item(0));
        if (body == null) {
            throw new SoapFault("Client", "No SOAP body in the response");
        }
        // This stub throws the fault from parse, so HttpTransportSE.call throws it. In ksoap2 the
        // fault is instead kept as the envelope's body, and getResponse throws it.
        if (ENV.equals(body.getNamespaceURI()) && "Fault".equals(body.getLocalName())) {
            throw new SoapFault(childText(body, "faultcode"), childText(body, "faultstring"));
        }
    }

    /** The first child of the response element, as a SoapPrimitive; null when there is none. */
    public Object getResponse() {
        Element result = firstElement(body);
        return result == null ? null : new SoapPrimitive(result.getTextContent());
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String childText(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (name.equals(n.getLocalName()) || name.equals(n.getNodeName())) {
                return n.getTextContent();
            }
        }
        return "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
