/*
 * Sends HTTP GET and POST requests with HttpURLConnection and reads a 200 reply's whole body into
 * a string. Each instance request method sets the url field and calls basic_conf, which opens the
 * connection field with fixed and optional JSON headers. The method then sends the request, reads
 * the body only on a 200 reply, and disconnects. Both fields are rewritten by each call, so a
 * second call on the same instance replaces the first one's url and connection. The instance
 * methods print exceptions and return the status code joined to the body. getFromJPBlog is static,
 * takes a Map of headers and a charset, and lets IOException through.
 */
package extra2022.Utils2022;

import com.talrinia.tenchi2.GameApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;



public class HTTP_POST {
    private URL url;
    private HttpURLConnection connection;
    /**
     * The caller must set url first. Redirects are not followed, so a 3xx reply gives its own code
     * and an empty body. headerJsonStr is a JSON object whose keys become header names; these are
     * set after the fixed headers and replace any with the same name, and null means none. Any
     * failure, such as bad JSON, is only printed.
     */
    public void basic_conf(String headerJsonStr) {
        try {

            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Proxy-Connection", "keep-alive");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=GBK");
            connection.setRequestProperty("User-Agent", "Apache-HttpClient/4.5.5 (Java/1.8.0_152)");



                if(headerJsonStr != null) {
                    JSONObject header = new JSONObject(headerJsonStr);
                    Iterator<String> keys =  header.keys();
                    String key = "";
                    String value="";
                    while (keys.hasNext()){
                        key = keys.next();
                        value = header.getString(key);
                        connection.setRequestProperty(key, value);
                    }

                }

        } catch (Exception e) {
            e.printStackTrace();
        }
  }

    /**
     * GET with only the fixed headers. A 200 reply with body ok returns "200....返回11内容:ok". A 404
     * returns the code with nothing after the separator. An exception before any reply leaves code
     * at 0.
     */
    public String get(String urls) {
        StringBuffer result = new StringBuffer();
        int code = 0;
        try {
            url = new URL(urls);
            basic_conf(null);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(false);
            connection.connect();
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                GameApplication.NSLog("  HttpURLConnection.HTTP_OK  ");
                InputStream in = connection.getInputStream();
                final int MAX_BUFFER_SIZE = 1024;
                byte[] inputBuf = new byte[MAX_BUFFER_SIZE];
                // The chunks of up to 1024 bytes are gathered and turned into text at the end,
                // using the platform default charset.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Each read returns at least one byte or -1 at end of stream, so the loop ends
                // only when the whole body has arrived.
                int inputLen = in.read(inputBuf);
                while (inputLen != -1) {
                    body.write(inputBuf, 0, inputLen);
                    inputLen = in.read(inputBuf);
                }
                result.append(body.toString());
                in.close();
            }else{
                GameApplication.NSLog("  HttpURLConnection.HTTP_NG  " );
            }
        } catch (Exception e) {
            e.printStackTrace();
            GameApplication.NSLog(" error312:" + e.getMessage() );
        } finally {
            // Runs whether the request succeeded or threw, so each call disconnects the connection
            // held in the field.
            if (connection != null) connection.disconnect();
        }

        return code + "....返回11内容:" + result.toString();
    }

    /**
     * Same as get(String), but header is passed to basic_conf as JSON headers. The result is the
     * code, "....返回内容:" and the body.
     */
    public String get(String urls,String  header) {
        StringBuffer result = new StringBuffer();
        int code = 0;
        try {
            url = new URL(urls);
            basic_conf(header);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(false);
            connection.connect();
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                final int MAX_BUFFER_SIZE = 1024;
                byte[] inputBuf = new byte[MAX_BUFFER_SIZE];
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                int inputLen = in.read(inputBuf);
                while (inputLen != -1) {
                    body.write(inputBuf, 0, inputLen);
                    inputLen = in.read(inputBuf);
                }
                result.append(body.toString());
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }

        return code + "....返回内容:" + result.toString();
}

    /**
     * POST with JSON headers and a text body. getBytes() encodes the body with the platform
     * default charset. The Content-Type from basic_conf names GBK unless header replaces it.
     */
    public String post(String urls,String  header,String beforeStrByte) {
        StringBuffer result = new StringBuffer();
        int code = 0;
        try {
            url = new URL(urls);
            basic_conf(header);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(false);
            // The response code is read only after the output stream is closed, so the whole body
            // is handed over before waiting for the reply.
            connection.connect();
            OutputStream out = connection.getOutputStream();
            out.write(beforeStrByte.getBytes());
            out.flush();
            out.close();
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                final int MAX_BUFFER_SIZE = 1024;
                byte[] inputBuf = new byte[MAX_BUFFER_SIZE];
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                int inputLen = in.read(inputBuf);
                while (inputLen != -1) {
                    body.write(inputBuf, 0, inputLen);
                    inputLen = in.read(inputBuf);

                }
                result.append(body.toString());
                in.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }

        return code + "....返回内容:" + result.toString();
    }
    /**
     * POST of raw bytes with only the fixed headers; the caller picks the encoding, as main does
     * with UTF-8.
     */
    public String post(String urls, byte[] beforeStrByte) {
        StringBuffer result = new StringBuffer();
        int code = 0;
        try {
            url = new URL(urls);
            basic_conf(null);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(false);
            connection.connect();
            OutputStream out = connection.getOutputStream();
            out.write(beforeStrByte);
            out.flush();
            out.close();
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                final int MAX_BUFFER_SIZE = 1024;
                byte[] inputBuf = new byte[MAX_BUFFER_SIZE];
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                int inputLen = in.read(inputBuf);
                while (inputLen != -1) {
                    body.write(inputBuf, 0, inputLen);
                    inputLen = in.read(inputBuf);

                }
                result.append(body.toString());
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return code + "....返回内容:" + result.toString();
    }
    /**
     * Reads a 200 reply as text lines in the given encoding and returns only the text, empty for
     * any other code. Each line, including the last, gets the system line separator, so "a\nb"
     * comes back as a, separator, b, separator. Header keys and values must be Strings, or the
     * cast throws ClassCastException. Connect and read failures are thrown after the finally block
     * closes what was opened.
     */
    public static String getFromJPBlog(String urlStr, String encoding,Map header) throws IOException {
            StringBuffer sb = new StringBuffer("");
            HttpURLConnection conn = null;
            java.io.InputStream inStream = null;
            InputStreamReader isr = null;
            BufferedReader in = null;
        try {
            URL url = new URL(urlStr);
            conn = (java.net.HttpURLConnection) url.openConnection();
            // A value of 0 means no limit for both connecting and reading, so a server that never
            // answers blocks the calling thread.
            conn.setConnectTimeout(0);
            conn.setReadTimeout(0);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false); conn.setDoOutput(false); conn.setDoInput(true);
            if(header != null) {
                Iterator it = header.keySet().iterator();
                while(it.hasNext()){
                    String key = (String) it.next();
                    String value = (String)header.get(key);
                    conn.setRequestProperty(key,value);
                }

            }
            conn.connect();
            int responseCode = conn.getResponseCode();
            if(responseCode == HttpURLConnection.HTTP_OK) {
                inStream = conn.getInputStream();

                isr = new InputStreamReader(inStream, encoding);
                in = new BufferedReader(isr);
                String temp = null;
                while((temp = in.readLine()) != null ){
                    sb.append(temp + System.getProperty("line.separator"));
                }
            }
        }finally {
            // Closing errors are ignored so that each later resource still gets closed and the
            // connection is still disconnected.
            if (in != null) {try {in.close();}catch (java.io.IOException e){}}
            if (isr != null) {try {isr.close();}catch (java.io.IOException e){}}
            if (inStream != null) {try {inStream.close();}catch (java.io.IOException e){}}
            if (conn != null) conn.disconnect();
        }
        return sb.toString();
    }
    /**
     * Sends one form-encoded POST of two fields as UTF-8 bytes and prints the code and body.
     */
    public static void  main(String[] args)
    {
        StringBuffer result = new StringBuffer();
        String reqUrl = "http://XXXXXXX/login/loginclient";
        String bodypStr = "APPID=YOUR_APP_ID&AuthToken=YOUR_AUTH_TOKEN";

        String context = new HTTP_POST().post(
                reqUrl,
                bodypStr
                .getBytes(StandardCharsets.UTF_8)
        );
        System.out.println(context);

    }

}
