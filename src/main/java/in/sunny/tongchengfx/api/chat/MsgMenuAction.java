package in.sunny.tongchengfx.api.chat;

public enum MsgMenuAction {
    DELETE_MSG,     //删除消息
    COPY_MSG,       //复制
    RESEND_MSG;     //重发消息
}
