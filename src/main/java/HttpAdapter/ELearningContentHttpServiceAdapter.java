/*
 * Wraps two operations of the content SOAP service that return lists. Each public method builds a
 * request named after its operation, with its parameters in the order they are added, and hands it
 * to CallForList. CallForList sends the request in .NET mode and turns the JSON array text of the
 * answer into a list of JSONObject records.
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

public class ELearningContentHttpServiceAdapter {

    public ArrayList<JSONObject> GetELearningContentByGradeIdAndSubjectId(String eLearningGradeId, String eLearningSubjectId)
    {
        SoapObject Request = new SoapObject("http://tempuri.org/", "GetELearningContentByGradeIdAndSubjectId");
        Request.addProperty("eLearningGradeId", eLearningGradeId);
        Request.addProperty("eLearningSubjectId", eLearningSubjectId);
        return CallForList(Request);
    }

    public ArrayList<JSONObject> GetELearningContentByTitleWildCardGradeIdAndSubjectId(String title, String eLearningGradeId, String eLearningSubjectId)
    {
        SoapObject Request = new SoapObject("http://tempuri.org/", "GetELearningContentByTitleWildCardGradeIdAndSubjectId");
        Request.addProperty("title", title);
        Request.addProperty("eLearningGradeId", eLearningGradeId);
        Request.addProperty("eLearningSubjectId", eLearningSubjectId);
        return CallForList(Request);
    }

    // Sends the request to the content service; the list of the returned JSON array, or null
    // when the call fails or answers nothing.
    private ArrayList<JSONObject> CallForList(SoapObject Request)
    {
        ArrayList<JSONObject> contentList = new ArrayList<JSONObject>();
        // Stays null until the whole array has been read, so a bad element partway through gives
        // null, not a partial list.
        ArrayList<JSONObject> ObjectList = null;
        try
        {
            final String URL = "http://elearning.example/WebServices/ELearningContentServices.asmx";
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // In .NET mode the parameters are written in the request's namespace, as ASMX services
            // read them.
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call("http://tempuri.org/" + Request.getName(), soapenv);
            // A response that is not a SoapPrimitive fails the cast, and a null response fails on
            // toString below; both exceptions end in the catch, so the method returns null.
            SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
            // An empty answer returns null, while the text "[]" returns an empty list.
            if (response.toString().length() > 0)
            {
                JSONArray jsonResponse = new JSONArray(response.toString());
                for (int j = 0; j < jsonResponse.length(); j++) {
                    // getJSONObject throws when an element is not an object, which also ends in
                    // the catch.
                    contentList.add(jsonResponse.getJSONObject(j));
                }
                ObjectList = contentList;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return ObjectList;
    }
}
