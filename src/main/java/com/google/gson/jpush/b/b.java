/*
 * Turns a pending token code held by the argument into a second code. An h argument is handed to
 * its own o(). For any other argument the code in field i is read, computed first through
 * access$7500 when it is 0, then 13 becomes 9, 12 becomes 8 and 14 becomes 10, and every other
 * code raises IllegalStateException.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.reflect.h;
import com.google.gson.jpush.internal.u_2;

final class b extends u_2
{
    @Override
    public final void a(a reader)
    {
        if (reader instanceof h)
        {
        	((h) reader).o();
        }
        else
        {
            int jsonToken = reader.i;
            if (jsonToken == 0)
            {
                // A cached 0 is resolved before the mapping, so a computed 12, for example, ends
                // as i = 8.
                jsonToken = a.access$7500(reader);
            }
            if (jsonToken == 13)
            {
                reader.i = 9;
            }
            else if (jsonToken == 12)
            {
                reader.i = 8;
            }
            else if (jsonToken == 14)
            {
                reader.i = 10;
            }
            else
            {
                // The message interleaves the four z fragments with values from f(), access$7600,
                // u() and q().
                throw new IllegalStateException((new StringBuilder(z[2])).append(reader.f()).append(z[0]).append(a.access$7600(reader)).append(z[1]).append(reader.u()).append(z[3]).append(reader.q()).toString());
            }
        }
    }
    private static final String[] z;
    // 解码异常信息片段
    static
    {
        // Each of the four entries is XOR-ed character by character with the keys 27, 32, 76, 35
        // and 44, picked by position modulo 5.
        String[] messages = new String[4];
        String source = "";
        for (int index = 0; index < messages.length; index++)
        {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int pos = 0;
            do
            {
                int key;
                switch (pos % 5)
                {
                    case 0: key = 27;
                            break;
                    case 1: key = 32;
                            break;
                    case 2: key = 76;
                            break;
                    case 3: key = 35;
                            break;
                    default:key = 44;
                            break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            }
            while (length > pos);
            messages[index] = new String(chars).intern();
            source = "";
        }
        z = messages;
    }
}
