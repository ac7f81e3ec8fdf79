package com.telvetor.vantage.communicator;

import com.telvetor.vantage.commons.TreeDataMgr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Collection;

import javax.swing.ImageIcon;

/**
 * Shared singleton that sends the applet's requests to the web server. setCodeBase gives the
 * server once (the applet's code base); setUrl names the request, a path on that server, and the
 * call after it sends it and reads the answer.
 */
public class Communicator
{
    private static Communicator instance = null;
    private URL codeBase;
    private String url;

    public static synchronized Communicator getInstance()
    {
        if(instance == null){
            instance = new Communicator();
        }
        return instance;
    }

    public void setCodeBase(URL codeBase)
    {
        this.codeBase = codeBase;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    private InputStream openStream() throws IOException
    {
        return new URL(codeBase, url).openStream();
    }

    /**
     * Sends the request and returns the server's answer as text.
     */
    public String getText() throws IOException
    {
        Reader reader = new InputStreamReader(openStream(), "UTF-8");
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[1024];
        int n;
        try
        {
            while((n = reader.read(buf)) > 0)
                sb.append(buf, 0, n);
        }
        finally
        {
            reader.close();
        }
        return sb.toString();
    }

    /**
     * Sends the request. A server that cannot be reached or answers with an error throws
     * RuntimeException.
     */
    public void setData2Server()
    {
        try
        {
            getText();
        }
        catch(IOException e)
        {
            throw new RuntimeException("request failed: " + url, e);
        }
    }

    /**
     * The server's icon list, or null when the request fails.
     */
    public Collection getTopoIcon()
    {
        try
        {
            InputStreamReader isr = new InputStreamReader(openStream(), "UTF-8");
            try
            {
                return TreeDataMgr.getInstance().xml2TopoIcon(isr);
            }
            finally
            {
                isr.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The server's tunnel list, or null when the request fails.
     */
    public Collection getTunnel()
    {
        try
        {
            InputStreamReader isr = new InputStreamReader(openStream(), "UTF-8");
            try
            {
                return TreeDataMgr.getInstance().xml2Tunnel(isr);
            }
            finally
            {
                isr.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public ImageIcon getImageIcon()
    {
        try
        {
            return new ImageIcon(new URL(codeBase, url));
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
