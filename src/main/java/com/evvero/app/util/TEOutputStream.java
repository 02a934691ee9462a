package com.evvero.app.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a coded stream that TEInputStream decodes
 */
public class TEOutputStream extends FilterOutputStream
{
private static final int KEY = 0x5A;

public TEOutputStream(OutputStream out)
{
    super(out);
}

/**
 * The coding is its own inverse
 */
static int code(int b)
{
    return (b ^ KEY) & 0xFF;
}

public void write(int b) throws IOException
{
    super.write(code(b));
}
}
