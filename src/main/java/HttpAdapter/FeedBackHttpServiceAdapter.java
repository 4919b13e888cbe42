/*
 * Reads, adds and updates feedback records through a SOAP 1.1 web service, using JSON text as the
 * payload for reads and a plain text result for writes. Each method assembles a fresh request that
 * carries its arguments as named properties, sends it through a .NET-style envelope over a
 * blocking HTTP call, and reads back one result. Reads parse that result into org.json objects,
 * and writes return it as text unchanged. No fields are kept, so calls share no state and can run
 * in any order. All exceptions are printed and swallowed, and each method then falls back to a
 * fixed value: an empty JSONObject, null, or an empty string.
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

public class FeedBackHttpServiceAdapter {
	
	
    public JSONObject GetFeedBackById(String feedBackId)
    {
       
        // Stays empty unless the reply parses as a single JSON object.
        JSONObject feedBack = new JSONObject();
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetFeedBackById";
            final String URL = "http://elearning.example/WebServices/FeedBackServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/GetFeedBackById";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            // The id travels as text under the name the service parameter uses.
            Request.addProperty("feedBackId", feedBackId);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
            SoapPrimitive response = (SoapPrimitive)soapenv.getResponse();
            feedBack = new JSONObject(response.toString());
            
        }
        
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
       
        return feedBack;
    }
    
    public ArrayList<JSONObject> GetAllFeedBacks()
    {
    	 ArrayList<JSONObject> feedBacks = new ArrayList<JSONObject>();
    	 // Remains null when the reply is empty or anything fails, including a parse error partway
    	 // through the array, because it is set only after the loop completes.
    	 ArrayList<JSONObject> resultList = null;
       
         try
         {
        	 
             final String NAMESPACE = "http://tempuri.org/";
             final String METHOD_NAME = "GetAllFeedBacks";
             final String URL = "http://elearning.example/WebServices/FeedBackServices.asmx";
             final String SOAP_ACTION = "http://tempuri.org/GetAllFeedBacks";
             SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
             SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
             soapenv.dotNet = true;
             soapenv.setOutputSoapObject(Request);
             HttpTransportSE http = new HttpTransportSE(URL);

             http.call(SOAP_ACTION, soapenv);
             // Unlike the other read calls, this result is not cast to SoapPrimitive, so any
             // result type is accepted and its toString text is what gets parsed; a null result
             // throws NullPointerException on the next line and ends in the catch.
             Object response =  soapenv.getResponse();
             
             // For example, "[]" passes this test (its length is 2) and returns an empty list,
             // while empty text returns null.
             if (response.toString().length() > 0)
             {     
            	 
                 JSONArray jsonResponse = new JSONArray(response.toString());
                 for (int j = 0; j < jsonResponse.length(); j++) {
                     feedBacks.add(jsonResponse.getJSONObject(j));
                 }
                 resultList = feedBacks;     
             }
         }
         
         catch (Exception ex)
         {
             ex.printStackTrace();
         }

         return resultList;
    }

    public ArrayList<JSONObject> GetFeedBackBySeen(String seen)
    {
       
        ArrayList<JSONObject> feedBacks = new ArrayList<JSONObject>();
        ArrayList<JSONObject> resultList = null;
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetFeedBackBySeen";
            final String URL = "http://elearning.example/WebServices/FeedBackServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/GetFeedBackBySeen";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            // The seen flag goes out as the caller's text, with no conversion or check here.
            Request.addProperty("seen", seen);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
            Object response = soapenv.getResponse();
            if (response.toString().length() > 0)
            {
                
                JSONArray jsonResponse = new JSONArray(response.toString());
                for (int j = 0; j < jsonResponse.length(); j++) {
                    feedBacks.add(jsonResponse.getJSONObject(j));
                }
                resultList = feedBacks;
            }
        }
       
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        return resultList;
    }

	
    /**
     * Returns the service's text reply as received, or an empty string if the call, the cast or
     * anything else fails, so an empty result is the only failure signal.
     */
    public String AddFeedBack(String senderId, String feedBackDetail, String dateSent, String seen, String dateSeen)
    {
        String result = "";
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "AddFeedBack";
            final String URL = "http://elearning.example/WebServices/FeedBackServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/AddFeedBack";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            // The five properties are sent in this order, under names that must match the
            // service's parameters; the dates and the seen flag are forwarded as text without
            // validation.
            Request.addProperty("senderId", senderId);
            Request.addProperty("feedBackDetail", feedBackDetail);
            Request.addProperty("dateSent", dateSent);
            Request.addProperty("seen", seen);
            Request.addProperty("dateSeen", dateSeen);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv); 
			// The cast requires a simple-valued result; a structured reply throws
			// ClassCastException, and result stays empty.
			SoapPrimitive response = (SoapPrimitive) soapenv.getResponse();
            result = response.toString();
            
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
      
        return result;
    }
    
    /**
     * Sends every field of the record along with its numeric id, whereas UpdateFeedBackSeen sends
     * only the id, the seen flag and the date seen.
     */
    public String UpdateFeedBack(long feedBackId, String senderId, String feedBackDetail, String dateSent, String seen, String dateSeen)
    {
        String result = "";
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "UpdateFeedBack";
            final String URL = "http://elearning.example/WebServices/FeedBackServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/UpdateFeedBack";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            // Here the id goes out as a long, not as text as in GetFeedBackById.
            Request.addProperty("feedBackId", feedBackId);
            Request.addProperty("senderId", senderId);
            Request.addProperty("feedBackDetail", feedBackDetail);
            Request.addProperty("dateSent", dateSent);
            Request.addProperty("seen", seen);
            Request.addProperty("dateSeen", dateSeen);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
			SoapPrimitive response = (SoapPrimitive) soapenv.getResponse();
            // Follows the same contract as AddFeedBack: the reply text, or an empty string on
            // failure.
            result = response.toString();
            
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
      
        return result;
    }
    
    /**
     * Sends a narrow update of the seen state; the result follows the same text-or-empty rule as
     * the other writes.
     */
    public String UpdateFeedBackSeen(long feedBackId, String seen, String dateSeen)
    {
        String result = "";
        try
        {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "UpdateFeedBackSeen";
            final String URL = "http://elearning.example/WebServices/FeedBackServices.asmx";
            final String SOAP_ACTION = "http://tempuri.org/UpdateFeedBackSeen";
            SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
            Request.addProperty("feedBackId", feedBackId);
            Request.addProperty("seen", seen);
            Request.addProperty("dateSeen", dateSeen);
            SoapSerializationEnvelope soapenv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapenv.dotNet = true;
            soapenv.setOutputSoapObject(Request);
            HttpTransportSE http = new HttpTransportSE(URL);

            http.call(SOAP_ACTION, soapenv);
			SoapPrimitive response = (SoapPrimitive) soapenv.getResponse();
            result = response.toString();
            
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
      
        return result;
    }
	

}
