/*
 * Looks up e-learning subjects over a SOAP 1.1 web service and returns each JSON reply as org.json
 * objects. Every method builds a fresh request, .NET-style envelope and HTTP transport, makes one
 * blocking call, and parses the single text result. The list calls expect a JSON array and the
 * lookups a single JSON object. The class holds no fields, so calls are independent and can run in
 * any order. Any exception is printed and swallowed; list calls then return null and lookups
 * return an empty JSONObject.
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

public class ELearningSubjectHttpServiceAdapter {
	
	public ArrayList<JSONObject> GetAllELearningSubjects()
	{
		// Collects objects while parsing and is handed to ObjectList only once the whole array has
		// been read.
		ArrayList<JSONObject> SubjectList = new ArrayList<JSONObject>();
		ArrayList<JSONObject> ObjectList = null;
		 try
         {
             final String NAMESPACE = "http://tempuri.org/";
             final String METHOD_NAME = "GetAllELearningSubjects";
             final String URL = "http://elearning.example/WebServices/ELearningSubjectServices.asmx";
             final String SOAP_ACTION = "http://tempuri.org/GetAllELearningSubjects";
             SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
             SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
             soapenv.dotNet = true;
             soapenv.setOutputSoapObject(Request);
             HttpTransportSE http = new HttpTransportSE(URL);

             http.call(SOAP_ACTION, soapenv);
             // The cast assumes a plain text result; a structured reply throws ClassCastException,
             // which the catch below absorbs, leaving ObjectList null.
             SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
             // For example, a reply holding an array of two objects gives a list of size 2, empty
             // text gives null, and an empty array gives an empty list.
             if (response.toString().length() > 0)
             {
    
                 JSONArray jsonResponse = new JSONArray(response.toString());
                 for (int j = 0; j < jsonResponse.length(); j++) {
                     SubjectList.add(jsonResponse.getJSONObject(j));
                 }
                 ObjectList = SubjectList;                
             }
            
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
        
        return ObjectList;
	}
	
	
    public JSONObject GetELearningSubjectById(String eLearningSubjectId)
    {
       
        // Returned unchanged, as an empty object, whenever the call, the cast or the parse fails.
        JSONObject eLearningSubject = new JSONObject();
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetELearningSubjectById";
            final String URL = "http://elearning.example/WebServices/ELearningSubjectServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/GetELearningSubjectById";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            Request.addProperty("eLearningSubjectId", eLearningSubjectId);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
            SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
            eLearningSubject = new JSONObject(response.toString());
            
        }
        
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
       
        return eLearningSubject;
    }

    /**
     * Uses the same request pattern as GetELearningSubjectById but sends a grade id and expects a
     * JSON array, so it returns null on failure or on empty text instead of an empty object.
     */
    public ArrayList<JSONObject> GetELearningByELearningGradeId(String eLearningGradeId)
    {
       
        ArrayList<JSONObject> subjectList = new ArrayList<JSONObject>();
        ArrayList<JSONObject> ObjectList = null;
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetELearningByELearningGradeId";
            final String URL = "http://elearning.example/WebServices/ELearningSubjectServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/GetELearningByELearningGradeId";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            // The property name must match the service method's parameter name, because the .NET
            // service binds arguments by name.
            Request.addProperty("eLearningGradeId", eLearningGradeId);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
            SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
            if (response.toString().length() > 0)
            {
   
                JSONArray jsonResponse = new JSONArray(response.toString());
                for (int j = 0; j < jsonResponse.length(); j++) {
                    subjectList.add(jsonResponse.getJSONObject(j));
                }
                ObjectList = subjectList;
            }
          
        }
        
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        return ObjectList;
    }

    public JSONObject GetELearningSubjectBySubjectName(String subjectName)
    {
       
       
        // Follows the same rule as the lookup by id: to the caller, a failure looks like an empty
        // object, not null.
        JSONObject eLearningSubject = new JSONObject();
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetELearningSubjectBySubjectName";
            final String URL = "http://elearning.example/WebServices/ELearningSubjectServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/GetELearningSubjectBySubjectName";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            Request.addProperty("subjectName", subjectName);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
            SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
            // Any reply that is not JSON object text, including empty text, throws here, and the
            // empty object is returned.
            eLearningSubject = new JSONObject(response.toString());
            
        }
        
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
       
        return eLearningSubject;
    }
	

}
