/*
 * Wraps calls to a SOAP 1.1 web service that manages e-learning categories. Each public method
 * builds its own request, envelope and HTTP transport, sends one call and turns the reply into
 * Java values. The class has no fields, so calls share no state and can come in any order. Read
 * methods parse the reply text as JSON, and write methods return the raw reply text. Each method
 * handles failure its own way: the list read returns null, single reads return an empty
 * JSONObject, add returns null and update returns an error string.
 */
package HttpAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ELearningCategoryHttpServiceAdapter {

    // METHOD: Get All ELearningCategories
 public ArrayList<JSONObject> GetAllELearningCategories()
    {  ArrayList<JSONObject> result = null;
        try {
               SoapObject request = new SoapObject("http://tempuri.org/",
                    "GetAllELearningCategories");

              SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Makes ksoap2 encode the parameters the way a .NET ASMX service expects to read them.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(
                "http://elearning.example/WebServices/ELearningCategoryServices.asmx");
            // The SOAPAction is the namespace plus the method name, and it must match the request
            // built above.
            httpTransport.call("http://tempuri.org/GetAllELearningCategories", envelope);
            // Expects the service to return one primitive string holding JSON; any other reply
            // shape throws ClassCastException, which is caught below and leaves result null.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if (response.toString().length() > 0)
            {
                JSONArray jsonarray = new JSONArray(response.toString());
                ArrayList<JSONObject> list = new ArrayList<JSONObject>();
                // getJSONObject throws if an element is not an object, which abandons the whole
                // list.
                for (int i = 0; i < jsonarray.length(); i++) {
                    list.add(jsonarray.getJSONObject(i));
                }
                // Assigned only after every element is copied, so a failure partway through never
                // returns a partial list.
                result = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //Get ELearningCategoryById
    public JSONObject GetELearningCategoryById(String eLearningCategoryId)
    {
        // Starts as an empty object, so any failure returns {} instead of null.
        JSONObject jsonobj=new JSONObject();
        try {
            SoapObject request = new SoapObject("http://tempuri.org/",
                    "GetELearningCategoryById");
            // The property name must match the service's parameter name exactly, or the service
            // will not receive the value.
            request.addProperty("eLearningCategoryId", eLearningCategoryId);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(
                "http://elearning.example/WebServices/ELearningCategoryServices.asmx");
            httpTransport.call("http://tempuri.org/GetELearningCategoryById", envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // Reply text that is not a single JSON object throws here, and the empty object from
            // above is returned.
            jsonobj=new JSONObject(response.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonobj;
    }

    //Get ELearningCategoryByName
    public JSONObject GetELearningCategoryByCategoryName(String categoryName)
    {
        // As with the id lookup, a failure returns an empty object rather than null.
        JSONObject jsonobj=new JSONObject();
        try {
            SoapObject request = new SoapObject("http://tempuri.org/",
                    "GetELearningCategoryByCategoryName");
            request.addProperty("categoryName", categoryName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(
                "http://elearning.example/WebServices/ELearningCategoryServices.asmx");
            httpTransport.call("http://tempuri.org/GetELearningCategoryByCategoryName", envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // Reply text that is not a single JSON object throws here, and the empty object is
            // returned.
            jsonobj=new JSONObject(response.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonobj;
    }

    //Add ELearningCategory
    public String AddELearningCategory(String categoryName)
    {
        // Stays null unless the call completes and a reply is read.
        SoapPrimitive response = null;
        try {
            SoapObject request = new SoapObject("http://tempuri.org/",
                    "AddELearningCategory");
            request.addProperty("categoryName",categoryName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(
                "http://elearning.example/WebServices/ELearningCategoryServices.asmx");
            httpTransport.call("http://tempuri.org/AddELearningCategory", envelope);
            // The reply is returned as plain text and is not parsed.
            response = (SoapPrimitive) envelope.getResponse();

        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        // A failed call leaves no response to report
        return response == null ? null : response.toString();

    }

    //Update ELearningCategory
    public String UpdateELearningCategory(String eLearningCategoryId,String categoryName)
    {
        // Declared as Object so it can hold either the SOAP reply or an error string, and it is
        // reduced to text on return.
        Object response = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/",
                    "UpdateELearningCategory");
            request.addProperty("eLearningCategoryId", eLearningCategoryId);
            request.addProperty("categoryName", categoryName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(
                "http://elearning.example/WebServices/ELearningCategoryServices.asmx");
            httpTransport.call("http://tempuri.org/UpdateELearningCategory", envelope);
            response = envelope.getResponse();

        } catch (Exception e) {
            // Reports failure as a string that starts with "error: " followed by the exception
            // text, instead of null.
            response = "error: " + e.toString();
            e.printStackTrace();
        }
        // For a SoapPrimitive reply, toString gives the reply's text value.
        return response.toString();
    }
}
