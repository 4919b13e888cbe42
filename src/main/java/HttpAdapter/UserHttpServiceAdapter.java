/*
 * Fetches one user record by id from the user SOAP service and parses the answer text as one JSON
 * object.
 */
package HttpAdapter;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class UserHttpServiceAdapter {

    public JSONObject GetUserByUserId(String userId)
    {
        // Starts as an empty object, so any failure (transport, a missing or non-primitive
        // response, or text that is not a JSON object) returns an object with no keys rather than
        // null.
        JSONObject user = new JSONObject();
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetUserByUserId";
            final String URL = "http://elearning.example/WebServices/UserServices.asmx";
            // Must equal NAMESPACE followed by METHOD_NAME, as the service matches the action to
            // the operation.
            final String SOAP_ACTION = "http://tempuri.org/GetUserByUserId";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            Request.addProperty("userId", userId);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
            SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
            // An empty answer also makes this constructor throw, which leaves user empty.
            user = new JSONObject(response.toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return user;
    }
}
