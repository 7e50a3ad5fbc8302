/*
 * Tests the agent's bank cards list, which each test reaches from the profile screen's "My bank
 * cards" button. newCard opens the card form by clicking the list's last row, its add footer.
 * Submits are checked in the bankAccounts table and in the rebuilt list. The first test picks a
 * bank from a list of four. The second checks the messages for an empty and a malformed card
 * number.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.BankChooseActivity;
import com.cyviro.xs.activity.MyBankCardsActivity;
import com.cyviro.xs.activity.MyBankCardsListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.UpdateMySelfInfoActivity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** The agent's bank cards, as the profile screen opens them: adding a card of a chosen bank. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private MyBankCardsListActivity cards;

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
        // The profile screen is built with no intent extras and settled so its button text is
        // shown before it is pressed.
        UpdateMySelfInfoActivity profile = Robolectric.buildActivity(UpdateMySelfInfoActivity.class).setup().get();
        Backend.settle();
        Screens.press(profile, "My bank cards");
        cards = Screens.next(profile, MyBankCardsListActivity.class);
        Backend.settle();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Taps the list's footer ("Add bank card") and opens the card form. */
    private MyBankCardsActivity newCard() {
        ListView list = (ListView) cards.findViewById(R.id.list_view);
        // The footer is the adapter's last position, so getCount() - 1 reaches it even when no
        // cards are listed yet.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        MyBankCardsActivity card = Screens.next(cards, MyBankCardsActivity.class);
        Backend.settle();
        return card;
    }

    @Test
    public void aCardOfAChosenBankIsAddedAndListed() {
        MyBankCardsActivity card = newCard();
        // The identity number is already filled from the agent's profile before anything is typed.
        assertEquals("440402199001011234", Screens.text(card, R.id.id_card));
        ((EditText) card.findViewById(R.id.bank_no)).setText("6222021234567890123");
        Screens.press(card, "Choose banks");
        BankChooseActivity banks = Screens.next(card, BankChooseActivity.class);
        Backend.settle();
        ListView bankList = (ListView) banks.findViewById(R.id.list_view);
        assertEquals(4, Screens.rows(bankList).size());
        // Tapping row 1 picks the second of the four banks. returnTo hands that choice back to the
        // card form.
        Screens.tapRow(bankList, 1);
        Screens.returnTo(card, banks);
        assertEquals("中国建设银行", Screens.text(card, R.id.account_bank));
        ((EditText) card.findViewById(R.id.bank_name)).setText("Li Ming");
        Screens.press(card, "Submit");

        // agentId "1" is the logged-in agent's id, so this finds the card just submitted.
        Row saved = Backend.server().store().table("bankAccounts", "accountId").first("agentId", "1");
        assertEquals("6222021234567890123", saved.str("accountNo"));
        assertEquals("中国建设银行", saved.str("accountBank"));
        Screens.returnTo(cards, card);
        List<String> rows = Screens.rows((ListView) cards.findViewById(R.id.list_view));
        assertEquals(1, rows.size());
        // The list row shows a shortened bank name followed by the card number's last four digits,
        // 0123, and the holder's name.
        assertTrue(rows.get(0), rows.get(0).contains("建设银行0123") && rows.get(0).contains("Li Ming"));
    }

    @Test
    public void anEmptyNumberIsNotSentAndTheBackendRefusesAWrongOne() {
        MyBankCardsActivity card = newCard();
        ((EditText) card.findViewById(R.id.account_bank)).setText("中国工商银行");
        ((EditText) card.findViewById(R.id.bank_name)).setText("Li Ming");
        Screens.press(card, "Submit");
        // The toasts are compared as literal text, not as string resources.
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) card.findViewById(R.id.bank_no)).setText("12345");
        // A non-empty but malformed number gets past the empty check. The format message must
        // follow, and no account may be stored.
        Screens.press(card, "Submit");
        assertEquals("银行卡号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.server().store().table("bankAccounts", "accountId").size());
    }
}
