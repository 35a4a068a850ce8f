/*
 * Performs one HTTP request on a background thread that the constructor starts. retryCount chooses
 * the method: 0 sends a GET, and 1 sends a POST with the given body. run() reads the whole
 * response into data2, stores any exception in error, sets finished, and then calls the listener
 * unless ready is set. Until that thread has finished, response and data2 may still be null, so
 * the getters can return null or -1.
 */
package com.jallarex.client.android;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import com.jallarex.client.io.Request;
import com.jallarex.client.io.RequestListener;

public final class HttpRequestAndroid extends Request implements Runnable
{
    /**
     * Set by run() when the request is built.
     */
    private HttpRequestBase request;

    /**
     * Null until client.execute returns, so getPriority returns -1 and getUrl returns null before
     * then or after a failed execute.
     */
    private HttpResponse response;

    /**
     * The response bytes. These stay null until run() has read them, and they also stay null if
     * the request throws first.
     */
    byte[] data2;

    /**
     * The POST body. It is left null for GET requests.
     */
    protected byte[] body;

    /**
     * Constructor.
     * 
     * @param name
     *            The name or the url.
     * @param listener
     *            The optional status listener.
     */
    public HttpRequestAndroid(String name, RequestListener listener)
    {
        this.name = name;
        this.callback = listener;
        retryCount = 0;
        // The thread starts inside the constructor, so run() may already be executing before the
        // caller receives the new object.
        start2();
    }// end constructor

    /**
     * Constructor.
     * 
     * @param url
     *            The URL.
     * @param body
     *            The body bytes (optional).
     */
    public HttpRequestAndroid(String url, byte[] body)
    {
        this.name = url;

        if (body != null)
        {
            this.body = body;
            // A non-null body selects POST in run(), through retryCount 1. A null body keeps
            // retryCount 0, which means GET.
            this.retryCount = 1;
        }
        else
        {
            this.retryCount = 0;
        }

        callback = null;

        // Start request in background thread:
        start2();
    }// end constructor


    private void start2()
    {
        // Start the thread (run() method blocks):
        final Thread thread = new Thread(this);
        thread.start();
    }// end start2()

    @Override
    public final String getUrl()
    {
        // Content type of the response.
        return (response == null || response.getEntity() == null) ? null
                : response.getEntity().getContentType().getValue();
    }

    @Override
    public final int getPriority()
    {
        // HTTP status code of the response.
        return response == null ? -1 : response.getStatusLine().getStatusCode();
    }


    @Override
    public final byte[] getBody()
    {
        // Returns null until run() has finished reading, and also after a failure that happened
        // before the read.
        return data2;
    }

    /**
     * @see com.jallarex.client.io.Request#getDescription()
     */
    @Override
    public final String getDescription()
    {
        String value = null;
        if (response != null)
            {
            }
        return value;
    }

    /**
     * Thread run method.
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run()
    {

        int inByte = -1;

        try
        {
            // 1. Open an HTTP connection (Apache network stack).
            HttpClient client = new DefaultHttpClient();

            if (retryCount == 0)
                {
                    request = new HttpGet(name);
                }
            else if (retryCount == 1)
                {

                    request = new HttpPost(name);
                    ((HttpPost) request).setEntity(new ByteArrayEntity(this.body));
                }

            response = client.execute(request);

            // 2. Read response (very slim).
            int bytes = (int) response.getEntity().getContentLength();

            InputStream s = response.getEntity().getContent();

            // getContentLength is negative when the length is unknown, for example a chunked
            // response without Content-Length. In that case the stream is copied byte by byte
            // until it ends or ready is set.
            if (bytes <= 0)
                {
                    final ByteArrayOutputStream os = new ByteArrayOutputStream();
                    while (!ready && (inByte = s.read()) != -1)
                        {
                            os.write(inByte);
                        }
                    data2 = os.toByteArray();
                }

            // Read exact number (fast way).
            else
                {
                    int i = 0;

                    // With a known length such as 1024, the buffer is allocated once and filled by
                    // reads of the remaining bytes - i. The loop stops when all 1024 bytes have
                    // arrived, the stream ends, or ready is set.
                    byte[] buffer = new byte[bytes];
                    while (!ready && i != bytes)
                        {
                            if ((inByte = s.read(buffer, i, bytes - i)) == -1)
                                {
                                    break;
                                }
                            i += inByte;
                        }
                    data2 = buffer;
                }

            s.close();

            // Inform listener of data size.
            if (Request.client != null
                && data2 != null
                && data2.length > 0)
                {
                    // Progress is reported only when Request.client exists and the body is
                    // non-empty.
                    Request.client.onProgress(data2.length);
                }
        }
        catch (Exception ex) // Catch all other errors.
        {
            // Error passed to listener.
            error = ex;
            // The exception is kept in error so that the listener can inspect it in
            // onRequestComplete.
            log.exception("HttpRequestAndroid/requestViaHttpConnection() Error: ", ex);
        }
        finally
        {
            // finished is set in finally, so it becomes true both on success and after an
            // exception.
            finished = true;
            if (!ready && callback != null)
                {
                    try
                    {
                        // Exceptions thrown by the listener are logged and swallowed, so they
                        // never leave the worker thread.
                        callback.onRequestComplete(this);
                    }
                    catch (Exception cex)
                    {
                        log.exception("HttpRequestAndroid/requestViaHttpConnection() Listener Error: ", cex);
                        cex.printStackTrace();
                    }
                }
        }
    }// end run()
}
