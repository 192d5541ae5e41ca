package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Video points (rows of column strings) and the video server to log in to.
 */
public class VideoBean {
    private List<List<String>> rows;
    private Server server;

    public List<List<String>> getRows() {
        return rows;
    }

    public Server getServer() {
        return server;
    }

    /**
     * Video platform address and account.
     */
    public static class Server {
        private String ip;
        private String port;
        private String user;
        private String password;

        public String getIp() {
            return ip;
        }

        public String getPort() {
            return port;
        }

        public String getUser() {
            return user;
        }

        public String getPassword() {
            return password;
        }
    }
}
