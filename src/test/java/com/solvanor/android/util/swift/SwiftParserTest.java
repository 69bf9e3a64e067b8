/*
 * Exercises SwiftParser's static checks on card messages built from JSON strings. parse turns a
 * string into a SwiftMessage, or into null when attachments is not an array. isSupportedMessage
 * and isMessageInvalid then judge the message separately, so a message can be unsupported without
 * being invalid. A last test checks which URIs isAllowedUri accepts under one set of
 * SwiftAdditionalValidationRules.
 */
package com.solvanor.android.util.swift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwiftParserTest {

    /**
     * Builds a message with one attachment whose contentType ends in the given card kind; content
     * is spliced in as raw JSON and must itself be a JSON value. For example card("message/card",
     * "hero", "{}") has type message/card and contentType application/vnd.microsoft.card.hero.
     */
    static String card(String type, String contentType, String content) {
        return "{\"type\":\"" + type + "\",\"attachments\":[{\"contentType\":\"application/vnd.microsoft.card."
                + contentType + "\",\"content\":" + content + "}]}";
    }

    @Test
    public void parsesHeroCardWithItsButtonsAndTap() {
        SwiftMessage message = SwiftParser.parse(card("message/card", "hero", "{\"title\":\"Pizza\",\"buttons\":["
                + "{\"type\":\"openUrl\",\"title\":\"Menu\",\"value\":\"https://example.org/menu\"},"
                + "{\"type\":\"imBack\",\"title\":\"Order\",\"value\":\"order\"}],\"tap\":{\"type\":\"call\",\"value\":\"tel:1\"}}"));
        SwiftContent content = message.getAttachments().get(0).getContent();
        assertEquals("Pizza", content.getTitle());
        assertEquals(2, content.getButtons().size());
        assertEquals("order", content.getButtons().get(1).getValue());
        assertEquals("call", content.getTap().getType());
        assertTrue(SwiftParser.isSupportedMessage(message));
        assertFalse(SwiftParser.isMessageInvalid(message));
    }

    @Test
    public void unsupportedAndInvalidMessages() {
        // attachments is a number here, so parse returns null rather than a message.
        assertNull(SwiftParser.parse("{\"attachments\":3}"));
        // a receipt card in a plain card message and an unknown action type are unsupported, not invalid
        SwiftMessage receiptInCard = SwiftParser.parse(card("message/card", "receipt", "{\"title\":\"t\"}"));
        assertFalse(SwiftParser.isSupportedMessage(receiptInCard));
        assertFalse(SwiftParser.isMessageInvalid(receiptInCard));
        SwiftMessage unknownAction = SwiftParser.parse(card("message/card", "hero",
                "{\"buttons\":[{\"type\":\"dance\",\"value\":\"x\"}]}"));
        assertFalse(SwiftParser.isSupportedMessage(unknownAction));
        assertFalse(SwiftParser.isMessageInvalid(unknownAction));
        // a button without a type and a message without a type are invalid
        assertTrue(SwiftParser.isMessageInvalid(SwiftParser.parse(card("message/card", "hero",
                "{\"buttons\":[{\"value\":\"x\"}]}"))));
        // An empty attachments array and no type field: judged invalid.
        assertTrue(SwiftParser.isMessageInvalid(SwiftParser.parse("{\"attachments\":[]}")));
    }

    @Test
    public void allowedUriFollowsSchemeRules() {
        SwiftAdditionalValidationRules rules = new SwiftAdditionalValidationRules();
        rules.blacklistedSchemes = new String[] {"skype", "market"};
        rules.allowedUri = "market://details?id=app";
        // https passes even though no allowedUri matches it.
        assertTrue(SwiftParser.isAllowedUri("https://example.org", rules));
        assertFalse(SwiftParser.isAllowedUri("skype:echo123?call", rules));
        // The scheme matches the allowed URI even in upper case, so it passes despite market being
        // blacklisted.
        assertTrue(SwiftParser.isAllowedUri("MARKET://details?id=app", rules));
        // Same blacklisted scheme, but not the allowed URI, so it is refused.
        assertFalse(SwiftParser.isAllowedUri("market://details?id=other", rules));
        // http is not on the blacklist, yet it is refused while https passes.
        assertFalse(SwiftParser.isAllowedUri("http://example.org", rules));
        // A relative path with no scheme is refused.
        assertFalse(SwiftParser.isAllowedUri("/relative", rules));
        assertTrue(SwiftParser.isCallUri("tel:123"));
        assertTrue(SwiftParser.isHttpsUrl("https://example.org"));
        assertFalse(SwiftParser.isHttpsUrl("http://example.org"));
    }
}
