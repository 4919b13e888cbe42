/*
 * Fetches e-learning grade records from a SOAP 1.1 web service and turns the JSON text it returns
 * into org.json objects. Each method builds its own request, envelope and HTTP transport, makes
 * one blocking call, then reads the single text result. The class keeps no fields, so calls share
 * no state and need no order. Failures of any kind are printed and swallowed, so callers learn of
 * them only through the return value: null for the list call, and an empty JSONObject for the
 * lookups.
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

public class ELearningGradeHttpServiceAdapter {
	
	public ArrayList<JSONObject> GetAllELearningGrades()
	{
		// Filled first and handed to ObjectList only after every element has parsed, so a parse
		// error partway through yields null rather than a partial list.
		ArrayList<JSONObject> GradeList = new ArrayList<JSONObject>();
		ArrayList<JSONObject> ObjectList = null;
		 try
         {
             final String NAMESPACE = "http://tempuri.org/";
             final String METHOD_NAME = "GetAllELearningGrades";
             final String URL = "http://elearning.example/WebServices/ELearningGradeServices.asmx";
             final String SOAP_ACTION = "http://tempuri.org/GetAllELearningGrades";
             SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
             SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
             // Makes the envelope encode the request in the form a .NET ASMX service expects; the
             // method name, namespace and SOAP action must also match the service's method.
             soapenv.dotNet = true;
             soapenv.setOutputSoapObject(Request);
             HttpTransportSE http = new HttpTransportSE(URL);
             // Blocks until the reply arrives; getResponse below has something to read only after
             // this call has filled the envelope.
             http.call(SOAP_ACTION, soapenv);
             SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
             // An empty reply leaves ObjectList null, while a reply of "[]" has length 2, passes
             // this test and yields an empty list, so null and empty mean different things.
             if (response.toString().length() > 0)
             {
       
                 JSONArray jsonResponse = new JSONArray(response.toString());
                 for (int j = 0; j < jsonResponse.length(); j++) {
                     GradeList.add(jsonResponse.getJSONObject(j));
                    
                 }
                 ObjectList = GradeList;
    
             }
                        
            
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
        
        return ObjectList;
	}
		
	
    public JSONObject GetELearningGradeById(String eLearningGradeId)
    {
       
        // Built before the try so that a failed call or an unparseable reply returns an empty
        // object rather than null.
        JSONObject eLearningGrade = new JSONObject();
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetELearningGradeById";
            final String URL = "http://elearning.example/WebServices/ELearningGradeServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/GetELearningGradeById";
            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
            Request.addProperty("eLearningGradeId", eLearningGradeId);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
            SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
            // The reply must be a single JSON object in text form; a JSON array or empty text
            // throws here, and the empty object above is returned.
            eLearningGrade = new JSONObject(response.toString());
          
        }
       
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
       
        return eLearningGrade;
    }

	
    public JSONObject GetELearningGradeByGradeName(String gradeName)
    {
       
        JSONObject eLearningGrade = new JSONObject();
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetELearningGradeByGradeName";
            final String URL = "http://elearning.example/WebServices/ELearningGradeServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/GetELearningGradeByGradeName";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            Request.addProperty("gradeName", gradeName);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
            SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
            eLearningGrade = new JSONObject(response.toString());
           
        }
        
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
      
        return eLearningGrade;
    }
        	

}
