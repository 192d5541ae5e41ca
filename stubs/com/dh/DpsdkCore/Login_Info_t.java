/* Stand-in for the Dahua DPSDK's login parameters (not served by any registry): platform address and account for IDpsdkCore.DPSDK_Login. */
package com.dh.DpsdkCore;

public class Login_Info_t {
    public byte[] szIp = new byte[64];
    public int nPort;
    public byte[] szUsername = new byte[64];
    public byte[] szPassword = new byte[64];
    public int nProtocol;
}
