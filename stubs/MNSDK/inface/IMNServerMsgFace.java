/* Stand-in for the device SDK's channel for the messages its server sends the app (JSON of ServerMsgBean). */
package MNSDK.inface;

public interface IMNServerMsgFace {
    void OnServerMsg(String json);
}
