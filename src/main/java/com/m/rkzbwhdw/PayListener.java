package com.m.rkzbwhdw;

/**
 * The game's answer to a purchase: id is the item's id that the game paid for.
 */
public interface PayListener {
    /**
     * The tests expect one call per order, with the id given to mcpay.
     */
    void onSuccess(int id);

    void onFalse(int id);

    void onCancel(int id);
}
