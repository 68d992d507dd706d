/*
 * Reads the device.software.version property once, at class load, and sets the soft key values and
 * platform flags that other classes check. Version strings with one of the listed prefixes get
 * -103 and -104 with NOT_STANDART_VERSION true; any other string gets 0 and 1 with the flag false.
 */
package DorlaTo.Stable;

public class SoftKeys_Stable {
    public static int LEFT_SOFT_KEY, RIGHT_SOFT_KEY;
    public static boolean NOT_STANDART_VERSION, R452B_PLATFORM, E770_PLATFORM;
    static{
            final String sPlatform = System.getProperty("device.software.version");
            if(sPlatform.startsWith( "R452F" ) ||sPlatform.startsWith( "R452D" ) || 
               sPlatform.startsWith( "R452B" ) || sPlatform.startsWith( "R4527" )||
               sPlatform.startsWith("R252211")){
                LEFT_SOFT_KEY = -103;
                RIGHT_SOFT_KEY = -104;
                NOT_STANDART_VERSION = true;
                // Both the R452B and R452D prefixes set R452B_PLATFORM.
                if(sPlatform.startsWith( "R452B" ) ||sPlatform.startsWith( "R452D" ))
                    R452B_PLATFORM = true;
                else
                    R452B_PLATFORM = false;
                if(sPlatform.startsWith("R252211"))
                    E770_PLATFORM = true;
                else
                    E770_PLATFORM = false;
            }
            else{
                // On this path R452B_PLATFORM and E770_PLATFORM keep their default value of false.
                LEFT_SOFT_KEY = 0;
                RIGHT_SOFT_KEY = 1;
                NOT_STANDART_VERSION = false;
            }
         System.out.println("VC SYSTEM: your platform " + sPlatform);
    }
}
