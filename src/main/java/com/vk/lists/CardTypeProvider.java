package com.vk.lists;

/**
 * Says how the item at a list position is drawn as part of a card: a set of flags telling whether
 * it joins the card above and whether it is itself a card.
 */
public interface CardTypeProvider {
    int getCardType(int position);
}
