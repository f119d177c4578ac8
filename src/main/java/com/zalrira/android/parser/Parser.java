/*
 * Posts a form to a quiz feed and reads the XML reply with DOM into a list of ItemModel_gk. Each
 * Doc element becomes one item holding its Question_text, Id, up to five options taken from the
 * first Option element, and an answer chosen from the true/false flags under Ans. getNewHttpClient
 * builds a separate client whose connection manager registers http and https schemes, using
 * MySSLSocketFactory for https.
 */
package com.zalrira.android.parser;

import android.content.Context;

import com.zalrira.android.model.ItemModel_gk;
import com.zalrira.android.util.MySSLSocketFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Parser {
 
	
/**
 * Sends cat_url as the category field and lang in decimal text as language_id. Any exception is
 * rethrown after the finally block shuts down the connection manager.
 */
public static List<ItemModel_gk> parseQuiz_with_post_data(String cat_url,int lang,Context ctx) throws Exception {
		
		// These hold the cleaned option texts so the Ans flags can copy one into answer. They are
		// reset for each Doc, so a missing option or flag cannot carry text over from the previous
		// question.
		String option1="";
		String option2="";
		String option3="";
		String option4="";
		String option5="";
		String answer="";
		HttpClient httpclient = new DefaultHttpClient();
		try {
			
			HttpPost httppost = new HttpPost("https://quizzes.example/quizapps/feed/quiz/quiz.jsp");
 
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
	        nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
	        nameValuePairs.add(new BasicNameValuePair("is_image", "0"));
	        nameValuePairs.add(new BasicNameValuePair("language_id", lang+""));
	        nameValuePairs.add(new BasicNameValuePair("category", cat_url));
	        
	        
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	       
			
			HttpResponse response = httpclient.execute(httppost);
	        HttpEntity responseEntity = response.getEntity();
	        InputStream is = responseEntity.getContent();
			
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The whole body is parsed into a tree before the stream is closed.
			Document doc = db.parse(is);
			is.close();
			// normalize merges adjacent text nodes, so the first child of each element read below
			// holds its full text.
			doc.getDocumentElement().normalize();
			List<ItemModel_gk> itemModelList = new ArrayList<ItemModel_gk>();
			ItemModel_gk itemModel =null;

			// Matches Doc elements at any depth, in document order.
			NodeList nodeLst = doc.getElementsByTagName("Doc");

			for (int s = 0; s < nodeLst.getLength(); s++) {

				itemModel = new ItemModel_gk();
				option1=""; option2=""; option3=""; option4=""; option5=""; answer="";

				Node fstNode = nodeLst.item(s);

				Element fstElmnt = (Element) fstNode;       
				// Question_text and Id are required. If either is missing, the cast element is
				// null and the resulting exception ends the whole call. The question uses
				// getTextContent, which joins all descendant text, while Id takes only its first
				// child's value.
				NodeList nameList = fstElmnt.getElementsByTagName("Question_text");
				Element nameElement = (Element) nameList.item(0);
				nameList = nameElement.getChildNodes();
				String question=((Node) nameList.item(0)).getTextContent().trim();
				// Q_id
				NodeList nameList_qid = fstElmnt.getElementsByTagName("Id");
				Element nameElement_qid = (Element) nameList_qid.item(0);
				nameList_qid = nameElement_qid.getChildNodes();
				String q_id=((Node) nameList_qid.item(0)).getNodeValue().trim();
				//Options
				NodeList nodeListabc = fstElmnt.getElementsByTagName("Option");
				// Only the first Option element is read, and options outside it are ignored.
				Node fstNodeabc = nodeListabc.item(0);
				Element fstElmntabc = (Element) fstNodeabc; 
				// Each option has its own try, so a missing OptionN sets "" and leaves the others
				// alone. Trimming runs before the <p> tags are removed, so "<p> Paris </p>"
				// becomes " Paris " with its inner spaces kept.
				try{
					NodeList nameList3 = fstElmntabc.getElementsByTagName("Option1");
					Element nameElement3 = (Element) nameList3.item(0);
					nameList3 = nameElement3.getChildNodes();
					option1 = (((Node) nameList3.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", "");
					itemModel.setOption1((((Node) nameList3.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", ""));
				}catch (Exception ex) {
					
					itemModel.setOption1("");
				}
				try{
					NodeList nameList4 = fstElmntabc.getElementsByTagName("Option2");
					Element nameElement4 = (Element) nameList4.item(0);
					nameList4 = nameElement4.getChildNodes();
					option2 = (((Node) nameList4.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", "");
					itemModel.setOption2((((Node) nameList4.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", ""));
				}catch (Exception ex) {
					itemModel.setOption2("");
				}
				try{
					NodeList nameList6 = fstElmntabc.getElementsByTagName("Option3");
					Element nameElement6 = (Element) nameList6.item(0);
					nameList6 = nameElement6.getChildNodes();
					option3 = (((Node) nameList6.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", "");
					itemModel.setOption3((((Node) nameList6.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", ""));
				}catch (Exception ex) {
					itemModel.setOption3("");
				}
				try{
					NodeList nameList7 = fstElmntabc.getElementsByTagName("Option4");
					Element nameElement7 = (Element) nameList7.item(0);
					nameList7 = nameElement7.getChildNodes();
					option4 = (((Node) nameList7.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", "");
					itemModel.setOption4((((Node) nameList7.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", ""));
				}catch (Exception ex) {
					itemModel.setOption4("");
				}
				try{
					NodeList nameList8 = fstElmntabc.getElementsByTagName("Option5");
					Element nameElement8 = (Element) nameList8.item(0);
					nameList8 = nameElement8.getChildNodes();
					option5 = (((Node) nameList8.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", "");
					itemModel.setOption5((((Node) nameList8.item(0)).getNodeValue().trim()).replaceAll("<p>", "").replaceAll("</p>", ""));
				}catch (Exception ex) {
					itemModel.setOption5("");
				}
				//Ans
				NodeList nodeListabc1 = fstElmnt.getElementsByTagName("Ans");
				// If Ans is absent, this element is null and every flag lookup below fails inside
				// its own try, leaving answer as "".
				Node fstNodeabc1 = nodeListabc1.item(0);
				Element fstElmntabc1 = (Element) fstNodeabc1;
				// Flags are checked from Ans1 to Ans5, and each one equal to exactly "true"
				// (case-sensitive, after trim) overwrites answer. With Ans2 and Ans4 both true,
				// answer ends as option4.
				try{
					NodeList nameList3 = fstElmntabc1.getElementsByTagName("Ans1");
					Element nameElement3 = (Element) nameList3.item(0);
					nameList3 = nameElement3.getChildNodes();
					boolean b3=(((Node) nameList3.item(0)).getNodeValue().trim().equals("true"));
					if(b3)
					{
						answer = option1;
					}
				}catch (Exception ex) {}
				try{
					NodeList nameList4 = fstElmntabc1.getElementsByTagName("Ans2");
					Element nameElement4 = (Element) nameList4.item(0);
					nameList4 = nameElement4.getChildNodes();
					boolean b4=(((Node) nameList4.item(0)).getNodeValue().trim().equals("true"));
					if(b4)
					{
						answer =option2;
					}
				}catch (Exception ex) {}
				try{
					NodeList nameList6 = fstElmntabc1.getElementsByTagName("Ans3");
					Element nameElement6 = (Element) nameList6.item(0);
					nameList6 = nameElement6.getChildNodes();
					boolean b6=(((Node) nameList6.item(0)).getNodeValue().trim().equals("true"));
					if(b6)
					{
						answer = option3;
					}
				}catch (Exception ex) {}
				try{
					NodeList nameList7 = fstElmntabc1.getElementsByTagName("Ans4");
					Element nameElement7 = (Element) nameList7.item(0);
					nameList7 = nameElement7.getChildNodes();
					boolean b7=(((Node) nameList7.item(0)).getNodeValue().trim().equals("true"));
					if(b7)
					{
						answer = option4;
					}
				}catch (Exception ex) {}
				try{
					NodeList nameList8 = fstElmntabc1.getElementsByTagName("Ans5");
					Element nameElement8 = (Element) nameList8.item(0);
					nameList8 = nameElement8.getChildNodes();
					boolean b8=(((Node) nameList8.item(0)).getNodeValue().trim().equals("true"));
					if(b8)
					{
						answer = option5;
					}
				}catch (Exception ex) {}
				
				itemModel.setQ_id(q_id);
				// The user's choice starts empty.
				itemModel.setYour_option("");
				itemModel.setQuestion(question);
				itemModel.setAnswer(answer);
				itemModelList.add(itemModel);
			}
			return itemModelList;
		} catch (Exception e) {
			throw e;
		} finally {
			// Runs after success and after failure, releasing the client's connections.
			httpclient.getConnectionManager().shutdown();
		}
	}

	
	
		/**
		 * Loads an empty key store (load with null arguments), wraps it in MySSLSocketFactory, and
		 * registers http on port 80 and https on port 443 under a ThreadSafeClientConnManager, so
		 * one client can serve several threads. Any exception during setup returns a plain
		 * DefaultHttpClient instead.
		 */
		public static DefaultHttpClient getNewHttpClient() {
		    try {
		        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		        trustStore.load(null, null);

		        MySSLSocketFactory sf = new MySSLSocketFactory(trustStore);
		        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		        HttpParams params = new BasicHttpParams();
		        // Requests use HTTP/1.1 with UTF-8 as the content charset.
		        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		        SchemeRegistry registry = new SchemeRegistry();
		        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		        registry.register(new Scheme("https", sf, 443));

		        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

		        return new DefaultHttpClient(ccm, params);
		    } catch (Exception e) {
		        return new DefaultHttpClient();
		    }
		}

	
}
