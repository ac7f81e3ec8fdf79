/*
 * Checks that a string is exactly twelve hex digits, the form of a MAC address without separators,
 * and prints the verdict for a command-line argument.
 */
package com.telvetor.vantage.applet.vpneditor;

public class MACAddress 
{
    public static boolean validateHex(String macAddress)
    {
        if (macAddress.length() != 12) 
        {
            return false;
        }
        try 
        {
            // Each of the six two-character pairs must parse as base 16. For example, 00A0C91E2B3F
            // passes, while 00A0C91E2B3G fails on its last pair and the caught exception returns
            // false.
            for (int i = 0; i < 6; i++) 
            {
                String value = macAddress.substring(i * 2, (i + 1) * 2);
                // Short.valueOf takes a leading sign, which is no hex digit.
                if (Character.digit(value.charAt(0), 16) < 0)
                    return false;
                    Short.valueOf(value, 16);                
            }
        } 
        catch (Exception e) 
        {
            return false;
        }
        
        return true;
    }
    
    public static final void main(String args[])
    {
        if(validateHex(args[0]))
        {
            System.out.println("Valid MAC");
        }
        else
        {
            System.out.println("Invalid MAC");
        }
    }
}
