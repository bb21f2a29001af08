/*
 * Renders the unread bytes of an IoBuffer as uppercase hex pairs separated by spaces. It uses two
 * 256-entry lookup tables, built once at class load, indexed by the byte's high and low four bits.
 * The buffer's position is left where it was.
 */
package com.es.tjl.net.tcp.buffer;

class HexDumper {
    private static final byte HEX_HIGH[];
    private static final byte HEX_LOW[];
    //让8位的左4位和右4位取值作为数组下标，获取16进制的字符转换效果
    static {
        byte chars[]={ '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        HEX_HIGH=new byte[256];
        HEX_LOW=new byte[256];
        for(int i=0;i<256;i++){
            HEX_HIGH[i]=chars[i>>>4];
            HEX_LOW[i]=chars[i&0xf];
        }

    }

    public static String dump(IoBuffer buf,int lengthLimit){
        if(lengthLimit==0){
            throw new IllegalArgumentException("lengthLimit: "+lengthLimit+" (expected: 1+)");
        }
        boolean truncate = buf.remaining() > lengthLimit;
        if(!(truncate)){
            lengthLimit=buf.remaining();
        }
        String hex;
        if(lengthLimit==0){
            hex="empty";
        }
        else{
            // Three chars per byte (two hex digits and a space), plus three for the trailing
            // ellipsis.
            StringBuilder sb = new StringBuilder(lengthLimit * 3 + 3);
            int mark=buf.position();
            int byteValue=buf.get()&0xff;
            sb.append((char) HEX_HIGH[byteValue]);
            sb.append((char) HEX_LOW[byteValue]);
            for(int i=lengthLimit-1;i>0;i--){
                sb.append(' ');
                byteValue=buf.get()&0xff;
                sb.append((char) HEX_HIGH[byteValue]);
                sb.append((char) HEX_LOW[byteValue]);
            }
            // Restoring the saved position means the dump does not consume anything, so callers
            // can still read the same bytes.
            buf.position(mark);
            // Example: remaining bytes 0x0A 0xFF 0x10 with a limit of 2 give "0A FF...".
            if(truncate){
                sb.append("...");
            }
            hex=sb.toString();
        }
        return hex;

    }

}
