package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class PriceInfo implements Serializable {
    private int type;
    private int cost;
    private int deposit;

    public PriceInfo(JSONObject paramJSONObject) {
        this.type = paramJSONObject.optInt("type", 0);
        this.cost = paramJSONObject.optInt("cost", 0);
        this.deposit = paramJSONObject.optInt("yajin", 0);
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int paramInt) {
        this.type = paramInt;
    }

    public final int getCost() {
        return this.cost;
    }

    public final void setCost(int paramInt) {
        this.cost = paramInt;
    }

    public final int getDeposit() {
        return this.deposit;
    }

    public final void setDeposit(int paramInt) {
        this.deposit = paramInt;
    }
}
