/*
 * Undoes TEOutputStream's byte coding while reading, calling the same code function, which is its
 * own inverse.
 */
package com.evvero.app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream written by TEOutputStream and decodes it
 */
public class TEInputStream extends FilterInputStream
{
public TEInputStream(InputStream in)
{
    super(in);
}

public int read() throws IOException
{
    int b = super.read();
    return (b < 0) ? b : TEOutputStream.code(b);
}

public int read(byte[] buf, int off, int len) throws IOException
{
    int n = super.read(buf, off, len);
    // Decodes only the n bytes actually read; at end of stream n is -1 and nothing changes.
    for(int i = off; i < off + n; i++)
	buf[i] = (byte)TEOutputStream.code(buf[i]);
    return n;
}
}
