/*
 * Builds a modal panel for choosing what a targeted entity or player should look like and writing
 * that choice into the mod's rule set. The constructor takes the starting target and its current
 * appearance. method_25426 then lays out the header, scope and held-item buttons, four tabs, the
 * active tab's widgets and the footer actions. Tab actions change the shared fields selected,
 * target, status and page, then call rebuild() so the layout matches. Skin lookups run
 * asynchronously and are tied to an operation counter and the opening context, so late or stale
 * results are dropped. Each rule change is followed by mod.changed().
 */
package com.telrotor.entityswap.screen;

import com.telrotor.entityswap.EntitySwapClient;
import com.telrotor.entityswap.render.SwapCatalog;
import com.telrotor.entityswap.rule.Appearance;
import com.telrotor.entityswap.rule.SwapTarget;
import com.telrotor.entityswap.skin.SkinService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeoutException;

import net.minecraft.class_11908;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import org.lwjgl.glfw.GLFW;

public final class SwapScreen extends class_437 {
    /**
     * Declaration order matters: method_25426 pairs Tab.values()[i] with labels[i], so adding or
     * reordering tabs must update that array too.
     */
    private enum Tab { MOBS, SKIN, PLAYERS, RULES }

    private static final int ACCENT = -8132914;
    private static final int MUTED = -7232328;
    private static final int WHITE = -1511177;
    private static final int RED = -878171;

    private final EntitySwapClient mod;
    /**
     * Captured once at construction; canApply, the async skin callback and method_25393 compare it
     * with mod.context() to block or close the screen once the context changes.
     */
    private final String openedContext;

    private SwapTarget target;
    /**
     * Remembers the last player target, so the "one player" scope button can switch back to it
     * after the user picks "everyone".
     */
    private SwapTarget individual;
    private Tab tab = Tab.MOBS;
    private Appearance selected;
    private class_2561 status;
    private boolean error;
    private boolean warning;
    private boolean loading;
    /**
     * Serves as a ticket counter: each skin load takes the next value, and any later increment
     * makes a pending result stale.
     */
    private int operation;
    /**
     * Shared by all paged tabs; it is reset to 0 on tab or target changes, and each init method
     * clamps it to the last existing page.
     */
    private int page;
    private String username = "";
    private String mobFilter = "";
    private String playerFilter = "";
    private class_342 nameField;
    private class_342 mobSearchField;
    private class_342 playerSearchField;
    private SwapButton applyButton;
    private class_1309 skinPreview;
    /**
     * The geometry fields below are recomputed in method_25426 and read by the render methods,
     * pagination and scroll handling; they are only valid after layout has run.
     */
    private int left;
    private int top;
    private int panelW;
    private int panelH;
    private int innerX;
    private int innerW;
    private int contentY;
    private int contentH;
    private int footerY;
    private boolean compact;

    /**
     * When the starting target is a player, it also becomes the remembered individual, and an
     * existing skin appearance pre-fills the username field. A pending storage error shows as an
     * error status from the start.
     */
    public SwapScreen(EntitySwapClient mod, SwapTarget target) {
        super(class_2561.method_43470("Entity Swap"));
        this.mod = mod;
        this.target = target;
        this.individual = target != null && target.playerId() != null ? target : null;
        this.openedContext = mod.context();
        if (target != null) selected = target.current(mod.rules());
        if (selected != null && selected.isSkin()) username = selected.value();
        status = mod.storageError();
        error = status != null;
    }

    /**
     * Prefixes every key with "entity_swap.", so tr("apply") looks up "entity_swap.apply".
     */
    private static class_2561 tr(String key, Object... args) {
        return class_2561.method_43469("entity_swap." + key, args);
    }

    /**
     * The highlight supplier always returns false, so buttons made here never show a selected
     * state; tabs, scope buttons and the apply button build SwapButton directly instead.
     */
    private SwapButton button(int x, int y, int w, int h, class_2561 text, Runnable action) {
        return method_37063(new SwapButton(x, y, w, h, text, ACCENT, () -> false, action));
    }

    /**
     * Bumping the counter makes any in-flight skin result fail the ticket check in loadSkin's
     * callback. Clearing loading lets canApply succeed again.
     */
    private void cancelOperation() {
        ++operation;
        loading = false;
    }

    /**
     * Only player targets replace individual, so choosing "everyone" keeps the way back to the
     * last player. The view resets to the first page of the mob tab with the new target's current
     * appearance.
     */
    private void selectTarget(SwapTarget next) {
        cancelOperation();
        target = next;
        if (next != null && next.playerId() != null) individual = next;
        selected = next == null ? null : next.current(mod.rules());
        status = null;
        error = warning = false;
        tab = Tab.MOBS;
        page = 0;
        rebuild();
    }

    /**
     * The text fields are nulled and refilled from these strings in method_25426, so copying their
     * live text first keeps what the user typed across method_41843.
     */
    private void rebuild() {
        if (nameField != null) username = nameField.method_1882();
        if (mobSearchField != null) mobFilter = mobSearchField.method_1882();
        if (playerSearchField != null) playerFilter = playerSearchField.method_1882();
        method_41843();
    }

    @Override
    protected void method_25426() {
        // Repeats the copy for when this method is entered directly with fields still present,
        // before they are dropped and rebuilt.
        if (nameField != null) username = nameField.method_1882();
        if (mobSearchField != null) mobFilter = mobSearchField.method_1882();
        if (playerSearchField != null) playerFilter = playerSearchField.method_1882();
        nameField = null;
        mobSearchField = null;
        playerSearchField = null;
        // The panel is capped at 760×474 with a 10 px side and 8 px vertical margin; for an
        // 800×480 window this gives panelW 760, left 20, panelH 464, top 8.
        panelW = Math.min(760, field_22789 - 20);
        panelH = Math.min(474, field_22790 - 16);
        left = (field_22789 - panelW) / 2;
        top = (field_22790 - panelH) / 2;
        innerX = left + 12;
        innerW = panelW - 24;
        compact = panelH < 300;

        int headerH = compact ? 28 : 40;
        int targetY = top + headerH;
        int tabY = targetY + 28;
        contentY = tabY + 28;
        // With top 0, panelH 474 and no compact mode: targetY 40, tabY 68, contentY 96, footerY
        // 397 and contentH 293.
        footerY = top + panelH - (compact ? 63 : 77);
        contentH = footerY - contentY - 8;

        button(left + panelW - 32, top + 8, 22, 18, class_2561.method_43470("×"), this::method_25419);
        int controlsRight = innerX + innerW;
        // Scope buttons appear only for non-type targets and are placed right to left from
        // controlsRight, so "everyone" sits at the far right and "one player" to its left.
        if (target == null || target.type() == null) {
            int scopeW = Math.min(104, innerW / 3);
            var scope = new SwapButton(controlsRight - scopeW, targetY + 2, scopeW, 21, tr("everyone_short"), ACCENT,
                    () -> target != null && target.isEveryone(), () -> selectTarget(SwapTarget.everyone()));
            scope.method_47400(class_7919.method_47407(tr("everyone_tip")));
            method_37063(scope);
            controlsRight -= scopeW + 4;
            if (individual != null) {
                method_37063(new SwapButton(controlsRight - scopeW, targetY + 2, scopeW, 21, tr("one_player"),
                        ACCENT, () -> target != null && target.playerId() != null, () -> selectTarget(individual)));
                controlsRight -= scopeW + 4;
            }
        }
        // Clamped to 72..96 px; innerW 736 gives 184, which is capped to 96. method_25394 repeats
        // this formula to reserve room for the target label.
        int itemW = Math.min(96, Math.max(72, innerW / 4));
        var items = button(controlsRight - itemW, targetY + 2, itemW, 21,
                tr(mod.rules().showHeldItems ? "items_on" : "items_off"), () -> {
                    mod.rules().showHeldItems = !mod.rules().showHeldItems;
                    mod.changed();
                    rebuild();
                });
        items.method_47400(class_7919.method_47407(tr("items_tip")));

        // Narrow panels under 320 px use the short skin label; the entry order follows Tab.
        String[] labels = {"tab_mobs", innerW < 320 ? "tab_skin_short" : "tab_skin", "tab_players", "tab_rules"};
        // Four tabs with three 4 px gaps; innerW 736 gives (736-12)/4 = 181 px per tab.
        int tabWidth = (innerW - 12) / 4;
        for (int i = 0; i < Tab.values().length; i++) {
            Tab next = Tab.values()[i];
            // Only the rules tab label gets an argument, the current rule count.
            class_2561 label = next == Tab.RULES ? tr(labels[i], mod.rules().size()) : tr(labels[i]);
            method_37063(new SwapButton(innerX + i * (tabWidth + 4), tabY, tabWidth, 22, label, ACCENT,
                    () -> tab == next, () -> {
                        cancelOperation();
                        tab = next;
                        page = 0;
                        status = null;
                        error = warning = false;
                        rebuild();
                    }));
        }

        // Only the active tab adds its widgets, so switching tabs must go through rebuild() to
        // rebuild the list.
        switch (tab) {
            case MOBS -> initMobs();
            case SKIN -> initSkin();
            case PLAYERS -> initPlayers();
            case RULES -> initRules();
        }

        int applyW = Math.min(144, innerW / 3);
        applyButton = method_37063(new SwapButton(innerX + innerW - applyW, footerY + 3, applyW, 25,
                tr("apply"), ACCENT, () -> true, this::apply));
        // Sets the initial enabled state; method_25393 refreshes it each tick because skin
        // readiness and loading can change between layouts.
        applyButton.field_22763 = canApply();
        int resetY = top + panelH - 26;
        // The width splits into thirds when the inherit button is shown between reset and
        // reset-all, and into halves otherwise.
        int resetW = Math.min(142, (innerW - 8) / (target != null && target.playerId() != null ? 3 : 2));
        var reset = button(innerX, resetY, resetW, 18, tr("reset_target"), this::resetTarget);
        reset.field_22763 = target != null;
        if (target != null && target.playerId() != null) {
            // For player targets, this removes the player-specific rule via inheritPlayer and
            // re-reads the appearance the player now falls back to.
            var inherit = button(innerX + resetW + 4, resetY, resetW, 18, tr("inherit"), () -> {
                cancelOperation();
                mod.rules().inheritPlayer(target.playerId());
                mod.changed();
                selected = target.current(mod.rules());
                status = tr("inherited");
                error = warning = false;
                rebuild();
            });
            inherit.method_47400(class_7919.method_47407(tr("inherit_tip")));
        }
        // Reset-all clears every rule and the current selection; it is disabled when the rule set
        // is empty.
        var all = method_37063(new SwapButton(innerX + innerW - resetW, resetY, resetW, 18, tr("reset_all"), RED, () -> false, () -> {
            cancelOperation();
            mod.rules().clear();
            mod.changed();
            selected = null;
            status = tr("reset_done");
            error = warning = false;
            rebuild();
        }));
        all.field_22763 = mod.rules().size() > 0;
        all.method_47400(class_7919.method_47407(tr("reset_all_tip")));
    }

    private void initMobs() {
        // The search field needs at least 85 px of content height; when hidden, the stored mob
        // filter is ignored by the stream below.
        boolean showSearch = contentH >= 85;
        if (showSearch) {
            mobSearchField = method_37063(new class_342(field_22793, innerX, contentY, innerW, 18,
                    tr("search_mobs", SwapCatalog.ENTRIES.size())));
            mobSearchField.method_1880(40);
            mobSearchField.method_47404(tr("search_mobs", SwapCatalog.ENTRIES.size()));
            mobSearchField.method_1852(mobFilter);
            // An unchanged value is ignored. Otherwise the rebuild is queued on the client
            // executor and rechecks that this screen and tab are still active before rebuilding
            // and refocusing the new search field.
            mobSearchField.method_1863(value -> {
                if (Objects.equals(mobFilter, value)) return;
                mobFilter = value;
                page = 0;
                field_22787.execute(() -> {
                    if (field_22787.field_1755 == this && tab == Tab.MOBS) {
                        rebuild();
                        method_25395(mobSearchField);
                    }
                });
            });
        }
        // Matches case-insensitively against either the entry id or its display name; a blank
        // filter keeps every entry.
        var visible = SwapCatalog.ENTRIES.stream()
                .filter(entry -> !showSearch || mobFilter.isBlank()
                        || entry.id().toLowerCase(Locale.ROOT).contains(mobFilter.toLowerCase(Locale.ROOT))
                        || entry.name().getString().toLowerCase(Locale.ROOT)
                                .contains(mobFilter.toLowerCase(Locale.ROOT)))
                .toList();
        int cardsY = contentY + (showSearch ? 23 : 0);
        int cardsArea = contentH - (showSearch ? 23 : 0);
        // Five columns with 5 px gaps; innerW 736 gives card width (736-20)/5 = 143.
        int columns = 5, gap = 5, w = (innerW - gap * (columns - 1)) / columns;
        // Two rows, 10 cards per page, need a non-compact panel and at least 118 px for cards;
        // otherwise one row of 5.
        int rows = !compact && cardsArea >= 118 ? 2 : 1, perPage = rows * columns;
        // Ceiling division with a floor of one page: 23 entries at 10 per page give 3 pages, and
        // an empty list gives 1.
        int pages = Math.max(1, (visible.size() + perPage - 1) / perPage);
        // 19 px are held back for the pagination row only when there is more than one page, so
        // single-page grids use the full height.
        int usableH = cardsArea - (pages > 1 ? 19 : 0);
        int h = (usableH - gap * (rows - 1)) / rows;
        // Clamps the page after filtering shrinks the list, so a stale page never indexes past the
        // end.
        page = Math.min(page, pages - 1);
        int start = page * perPage;
        for (int i = start; i < Math.min(start + perPage, visible.size()); i++) {
            SwapCatalog.Entry entry = visible.get(i);
            int index = i - start;
            // Card positions come from the index within the page: index 7 with 5 columns is column
            // 2, row 1.
            method_37063(new MobCard(mod, entry, innerX + (index % columns) * (w + gap),
                    cardsY + (index / columns) * (h + gap), w, h,
                    () -> entry.appearance().equals(selected), () -> {
                        // Picking a card cancels any skin load and clears the old status but does
                        // not rebuild; the card's highlight supplier reads selected directly.
                        cancelOperation();
                        selected = entry.appearance();
                        status = null;
                        error = warning = false;
                    }));
        }
        if (visible.isEmpty()) {
            method_37060((context, mx, my, delta) -> context.method_27534(field_22793, tr("no_mobs_found"),
                    innerX + innerW / 2, cardsY + cardsArea / 2, MUTED));
        }
        if (pages > 1) pagination(pages);
    }

    private void initSkin() {
        int x = skinFormX(), w = innerX + innerW - x;
        // Centers an 82 px tall form vertically, keeping at least 4 px from the top of the content
        // area.
        int y = contentY + Math.max(4, (contentH - 82) / 2);
        nameField = method_37063(new class_342(field_22793, x, y + 14, w, 22, tr("username")));
        // The 16-character limit matches the name pattern checked in loadSkin.
        nameField.method_1880(16);
        nameField.method_1852(username);
        nameField.method_47404(tr("username_placeholder"));
        // Editing the name invalidates the pending load, the preview and any selected skin, so
        // apply cannot use a skin that no longer matches the field.
        nameField.method_1863(value -> {
            username = value;
            cancelOperation();
            skinPreview = null;
            if (selected != null && selected.isSkin()) selected = null;
            status = null;
            warning = false;
        });
        button(x, y + 42, w, 22, tr("load_skin"), this::loadSkin);
        // Rebuilds the preview for a skin that was already selected, for example after a tab
        // switch.
        if (selected != null && selected.isSkin()) skinPreview = mod.renderer.createVisual(selected);
    }

    private int skinFormX() {
        // The form starts right of a preview column at least 82 px wide or a third of innerW;
        // innerW 736 puts it at innerX + 245 + 12.
        return innerX + Math.max(82, innerW / 3) + 12;
    }

    private void loadSkin() {
        // The stored username is used when no name field exists, for example when Enter is pressed
        // from another tab's layout.
        String name = nameField == null ? username.strip() : nameField.method_1882().strip();
        // Only 1 to 16 letters, digits or underscores are accepted; anything else sets an error
        // without starting a request.
        if (!name.matches("[A-Za-z0-9_]{1,16}")) {
            status = tr("invalid_name");
            error = true;
            return;
        }
        // The ticket captured here must still equal operation when the result arrives, or the
        // result is ignored.
        int ticket = ++operation;
        loading = true;
        status = tr("loading", name);
        error = warning = false;
        mod.skins.request(name).whenComplete((skin, failure) -> field_22787.execute(() -> {
            // Drop results from superseded requests, a closed screen or another world.
            if (field_22787.field_1755 != this || ticket != operation
                    || !Objects.equals(openedContext, mod.context())) return;
            loading = false;
            if (failure != null) {
                Throwable cause = failure;
                while (cause instanceof CompletionException && cause.getCause() != null) cause = cause.getCause();
                status = cause instanceof SkinService.ProfileNotFoundException ? tr("skin_not_found", name)
                        : cause instanceof TimeoutException ? tr("skin_timeout") : tr("skin_error");
                error = true;
                warning = false;
                return;
            }
            // The appearance takes the name from the returned profile, not the typed text.
            selected = Appearance.skin(skin.profile().name());
            skinPreview = mod.renderer.createVisual(selected);
            // A nearly black skin is still selected and applicable; it only switches the status to
            // a warning.
            warning = skin.nearlyBlack();
            status = warning ? tr("skin_nearly_black", skin.profile().name())
                    : tr("skin_ready", skin.profile().name());
            error = false;
        }));
    }

    private void initPlayers() {
        // Players come from the method_1562 list when it exists, and the local player is added
        // when it is missing from that list.
        List<SwapTarget> players = new ArrayList<>();
        if (field_22787.method_1562() != null) {
            field_22787.method_1562().method_2880().forEach(entry -> players.add(SwapTarget.player(
                    entry.method_2966().id(), entry.method_2966().name())));
        }
        if (field_22787.field_1724 != null && players.stream().noneMatch(
                p -> p.playerId().equals(field_22787.field_1724.method_5667()))) {
            players.add(SwapTarget.from(field_22787.field_1724));
        }
        // Sorting happens before filtering; "everyone" is prepended after the filter, so it is
        // never filtered out and always leads the first page.
        players.sort(Comparator.comparing(SwapTarget::playerName, String.CASE_INSENSITIVE_ORDER));
        boolean showSearch = contentH >= 85;
        if (showSearch) {
            playerSearchField = method_37063(new class_342(field_22793, innerX, contentY, innerW, 18,
                    tr("search_players")));
            playerSearchField.method_1880(16);
            playerSearchField.method_47404(tr("search_players"));
            playerSearchField.method_1852(playerFilter);
            playerSearchField.method_1863(value -> {
                if (Objects.equals(playerFilter, value)) return;
                playerFilter = value;
                page = 0;
                field_22787.execute(() -> {
                    if (field_22787.field_1755 == this && tab == Tab.PLAYERS) {
                        rebuild();
                        method_25395(playerSearchField);
                    }
                });
            });
        }
        if (showSearch && !playerFilter.isBlank()) {
            String filter = playerFilter.toLowerCase(Locale.ROOT);
            players.removeIf(player -> !player.playerName().toLowerCase(Locale.ROOT).contains(filter));
        }
        players.addFirst(SwapTarget.everyone());
        int listY = contentY + (showSearch ? 23 : 0);
        // Rows are 26 px; 44 px are reserved with search (23 field plus 21 pagination), else 21.
        // With contentH 293 and search this gives 9 rows.
        int perPage = Math.max(1, (contentH - (showSearch ? 44 : 21)) / 26);
        int pages = Math.max(1, (players.size() + perPage - 1) / perPage);
        page = Math.min(page, pages - 1);
        // i % perPage turns the absolute index into the row slot on the current page.
        for (int i = page * perPage; i < Math.min(players.size(), (page + 1) * perPage); i++) {
            SwapTarget next = players.get(i);
            class_2561 label = next.label().method_27661().method_10852(class_2561.method_43470("   →   "))
                    .method_10852(SwapCatalog.name(next.current(mod.rules())));
            button(innerX, listY + (i % perPage) * 26, innerW, 22, label, () -> selectTarget(next));
        }
        // Pagination is always added here; with one page both arrows are disabled.
        pagination(pages);
    }

    private record RuleRow(SwapTarget target, Appearance appearance) {}

    /**
     * Rows are ordered everyone, then player rules, then type rules. A player without a stored
     * name is labelled with its UUID string.
     */
    private List<RuleRow> ruleRows() {
        List<RuleRow> rows = new ArrayList<>();
        if (mod.rules().allPlayers != null) rows.add(new RuleRow(SwapTarget.everyone(), mod.rules().allPlayers));
        mod.rules().players.forEach((id, appearance) -> rows.add(new RuleRow(
                SwapTarget.player(id, mod.rules().playerNames.getOrDefault(id, id.toString())), appearance)));
        mod.rules().types.forEach((type, appearance) -> rows.add(new RuleRow(SwapTarget.type(type), appearance)));
        return rows;
    }

    private void initRules() {
        List<RuleRow> rows = ruleRows();
        int perPage = Math.max(1, (contentH - 21) / 26);
        int pages = Math.max(1, (rows.size() + perPage - 1) / perPage);
        page = Math.min(page, pages - 1);
        for (int i = page * perPage; i < Math.min(rows.size(), (page + 1) * perPage); i++) {
            RuleRow row = rows.get(i);
            int y = contentY + (i % perPage) * 26;
            class_2561 label = row.target.label().method_27661().method_10852(class_2561.method_43470("   →   "))
                    .method_10852(SwapCatalog.name(row.appearance));
            var pick = button(innerX, y, innerW - 27, 22, label, () -> selectTarget(row.target));
            pick.method_47400(class_7919.method_47407(label));
            // How a rule is removed depends on its kind: the everyone rule nulls allPlayers, a
            // player rule goes through inheritPlayer, and a type rule is removed from the types
            // map.
            var remove = method_37063(new SwapButton(innerX + innerW - 23, y, 23, 22,
                    class_2561.method_43470("×"), RED, () -> false, () -> {
                        cancelOperation();
                        if (row.target.isEveryone()) mod.rules().allPlayers = null;
                        else if (row.target.playerId() != null) mod.rules().inheritPlayer(row.target.playerId());
                        else mod.rules().types.remove(row.target.type());
                        mod.changed();
                        status = tr("rule_removed");
                        error = warning = false;
                        rebuild();
                    }));
            remove.method_47400(class_7919.method_47407(tr("remove_rule")));
        }
        // With no rules, method_25394 draws an empty-state message instead of pagination.
        if (!rows.isEmpty()) pagination(pages);
    }

    /**
     * The label renderable reads page when drawn, and the arrows are disabled at the first and
     * last page, so page stays in range through them.
     */
    private void pagination(int pages) {
        int y = contentY + contentH - 18;
        var previous = button(innerX, y, 28, 18, class_2561.method_43470("←"), () -> { page--; rebuild(); });
        previous.field_22763 = page > 0;
        var next = button(innerX + innerW - 28, y, 28, 18, class_2561.method_43470("→"), () -> { page++; rebuild(); });
        next.field_22763 = page < pages - 1;
        method_37060((context, mx, my, delta) -> context.method_27534(field_22793, tr("page", page + 1, pages),
                innerX + innerW / 2, y + 5, MUTED));
    }

    /**
     * Applying needs a target, a selection, no load in progress and an unchanged context. A skin
     * selection also needs a ready result from mod.skins for that name.
     */
    private boolean canApply() {
        return target != null && selected != null && !loading && Objects.equals(openedContext, mod.context())
                && (!selected.isSkin() || mod.skins.ready(selected.value()) != null);
    }

    private void apply() {
        // Rechecked because the button's enabled state is refreshed only once per tick.
        if (!canApply()) return;
        cancelOperation();
        target.apply(mod.rules(), selected);
        mod.changed();
        // A storage error takes over the status after saving, so a failed write shows instead of
        // the success message.
        status = mod.storageError() == null ? tr("applied", target.label(), SwapCatalog.name(selected)) : mod.storageError();
        error = mod.storageError() != null;
        warning = false;
        rebuild();
    }

    private void resetTarget() {
        if (target == null) return;
        cancelOperation();
        target.reset(mod.rules());
        mod.changed();
        selected = null;
        status = tr("restored", target.label());
        error = warning = false;
        rebuild();
    }

    @Override
    public void method_25393() {
        // Closes itself when the context has changed or field_1687 is null, so rules are not
        // changed for a different context.
        if (!Objects.equals(openedContext, mod.context()) || field_22787.field_1687 == null) method_25419();
        if (applyButton != null) applyButton.field_22763 = canApply();
    }

    @Override
    public void method_25394(class_332 context, int mx, int my, float delta) {
        context.method_25296(0, 0, field_22789, field_22790, -1090056166, -318436846);
        context.method_25294(left + 4, top + 5, left + panelW + 4, top + panelH + 5, 0x55000000);
        SwapButton.panel(context, left, top, panelW, panelH, -15722203, -12956838);
        // The header band height matches headerH in method_25426: 28 px compact, 40 px otherwise.
        context.method_25296(left + 1, top + 1, left + panelW - 1, top + (compact ? 28 : 40), -14864326, -15589845);
        context.method_25294(left + 12, top, left + 72, top + 2, ACCENT);
        context.method_51433(field_22793, "ENTITY", innerX, top + 10, WHITE, false);
        context.method_51433(field_22793, "SWAP", innerX + 43, top + 10, ACCENT, false);
        if (!compact) context.method_51439(field_22793, tr("tagline"), innerX, top + 25, MUTED, false);
        int targetY = top + (compact ? 28 : 40);
        context.method_25294(innerX, targetY, innerX + innerW, targetY + 25, -15129551);
        class_2561 targetLabel = target == null ? tr("no_target") : target.label();
        // Mirrors the button widths from method_25426 so the target label is truncated before the
        // buttons on the right; both places must change together.
        int itemW = Math.min(96, Math.max(72, innerW / 4));
        int reserved = itemW + 8;
        if (target == null || target.type() == null) {
            int scopeW = Math.min(104, innerW / 3);
            reserved += scopeW + 4 + (individual != null ? scopeW + 4 : 0);
        }
        context.method_51433(field_22793, field_22793.method_27523(targetLabel.getString(),
                Math.max(40, innerW - reserved - 8)), innerX + 7, targetY + 9, ACCENT, false);

        if (tab == Tab.SKIN) renderSkin(context, mx, my);
        if (tab == Tab.RULES && mod.rules().size() == 0) {
            context.method_27534(field_22793, tr("no_rules"), innerX + innerW / 2, contentY + contentH / 2 - 9, WHITE);
            if (contentH > 55) context.method_27534(field_22793, tr("no_rules_hint"), innerX + innerW / 2,
                    contentY + contentH / 2 + 8, MUTED);
        }
        context.method_25294(innerX, footerY - 4, innerX + innerW, footerY - 3, -13812916);
        int textWidth = innerW - Math.min(144, innerW / 3) - 12;
        class_2561 selection = selected == null ? tr("choose") : tr("selected", SwapCatalog.name(selected));
        context.method_51433(field_22793, field_22793.method_27523(selection.getString(), textWidth), innerX,
                footerY + 5, WHITE, false);
        // Compact panels lack the third footer line, so a status replaces the hint note there.
        class_2561 note = compact && status != null ? status : target == null ? tr("aim_hint")
                : target.isEveryone() ? tr("everyone_warning") : tr("visual_only");
        context.method_51433(field_22793, field_22793.method_27523(note.getString(), textWidth), innerX, footerY + 18,
                compact && status != null ? (error ? RED : warning ? -12432 : ACCENT) : MUTED, false);
        if (!compact) {
            class_2561 feedback = status != null ? status : tr("saved_per_world");
            context.method_51433(field_22793, field_22793.method_27523(feedback.getString(), innerW), innerX,
                    footerY + 36, error ? RED : warning ? -12432 : status != null ? ACCENT : MUTED, false);
        }
        // Widgets are drawn after the panel so they sit on top; the hover tooltips below come last
        // so they cover the widgets.
        super.method_25394(context, mx, my, delta);
        // Hovering the truncated target label shows it in full as a tooltip.
        if (mx >= innerX && mx < innerX + innerW - reserved && my >= targetY && my < targetY + 25) {
            context.method_51438(field_22793, targetLabel, mx, my);
        }
        // In compact mode the full status is also available as a tooltip, since the footer line
        // may truncate it.
        if (compact && status != null && mx >= innerX && mx < innerX + textWidth
                && my >= footerY && my < footerY + 30) context.method_51438(field_22793, status, mx, my);
    }

    private void renderSkin(class_332 context, int mx, int my) {
        int formX = skinFormX(), formW = innerX + innerW - formX;
        int y = contentY + Math.max(4, (contentH - 82) / 2);
        // The preview column ends 12 px before the form, matching skinFormX.
        int previewW = formX - innerX - 12;
        SwapButton.panel(context, innerX, contentY, previewW, contentH, -13876398, -10981245);
        context.method_25296(innerX + 2, contentY + 2, innerX + previewW - 2, contentY + contentH - 2,
                -12822937, -14600894);
        // The model is drawn only when the area is taller than 42 px; otherwise a placeholder
        // shows "···" while loading and "?" when idle.
        if (skinPreview != null && contentH > 42) {
            MobCard.drawPreview(mod, context, skinPreview, innerX + 4, contentY + 4, previewW - 8,
                    contentH - 8, mx, my, mx >= innerX && mx < innerX + previewW
                            && my >= contentY && my < contentY + contentH);
        } else {
            context.method_27534(field_22793, class_2561.method_43470(loading ? "···" : "?"),
                    innerX + previewW / 2, contentY + contentH / 2, ACCENT);
        }
        context.method_51439(field_22793, tr("username"), formX, y + 1, WHITE, false);
        if (contentH > 95) context.method_51433(field_22793,
                field_22793.method_27523(tr("skin_hint").getString(), formW), formX, y + 71, MUTED, false);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Enter triggers loadSkin only while the name field has focus. Otherwise the key
        // goes to the superclass.
        if (input.comp_4795() == GLFW.GLFW_KEY_ENTER && nameField != null && nameField.method_25370()) {
            loadSkin();
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25401(double x, double y, double horizontal, double vertical) {
        if ((tab == Tab.MOBS || tab == Tab.PLAYERS || tab == Tab.RULES) && y >= contentY && y <= contentY + contentH) {
            // Scrolling down (negative vertical) moves to the next page; only the lower bound is
            // clamped here, and the init methods clamp the upper end.
            page = Math.max(0, page + (vertical < 0 ? 1 : -1));
            rebuild();
            return true;
        }
        return super.method_25401(x, y, horizontal, vertical);
    }

    /**
     * Closing bumps the operation counter, so a skin result arriving afterwards is discarded.
     */
    @Override public void method_25432() { cancelOperation(); }
    @Override public boolean method_25421() { return false; }
    /**
     * Left empty; method_25394 draws its own gradient backdrop.
     */
    @Override public void method_25420(class_332 context, int mx, int my, float delta) {}
}
