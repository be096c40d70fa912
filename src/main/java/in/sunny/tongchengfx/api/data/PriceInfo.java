/*
 * Holds a price as a type, a cost and a deposit, read from JSON and changeable through setters.
 * Each value falls back to 0 when its key is missing or not numeric.
 */
package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class PriceInfo implements Serializable {
    private int type;
    private int cost;
    private int deposit;

    public PriceInfo(JSONObject json) {
        this.type = json.optInt("type", 0);
        this.cost = json.optInt("cost", 0);
        // The deposit is read from the key yajin.
        this.deposit = json.optInt("yajin", 0);
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getCost() {
        return this.cost;
    }

    public final void setCost(int cost) {
        this.cost = cost;
    }

    public final int getDeposit() {
        return this.deposit;
    }

    public final void setDeposit(int deposit) {
        this.deposit = deposit;
    }
}
