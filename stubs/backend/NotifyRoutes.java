/*
 * Part of the backend stand-in (see BackendServer): the CMS pages as the browser and the PDF viewer open them, at the
 * "url" the cms-pages resources give. A page is served as HTML from its title and content in menu.json; a page whose
 * slug ends in ".pdf" as a one-page PDF written from the same text. The remote log (LogApi, POST logs): the lines the
 * app's log sink sends are kept in the order they came (BackendServer.remoteLog). Notifications and push devices are
 * served by AccountRoutes.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.ixravel.stub.backend.BackendServer.*;

final class NotifyRoutes {
    private final State s;

    private NotifyRoutes(State s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        NotifyRoutes n = new NotifyRoutes(server.state);
        server.on("GET", "pages/{slug}", n::page);
        server.on("POST", "logs", n::logs);
    }

    @SuppressWarnings("unchecked")
    private Resp logs(Req r) {
        JsonObject body = r.body;
        if (body == null || !body.has("lines") || !body.get("lines").isJsonArray()) return error(422, "lines_missing", "No lines to log");
        java.util.List<String> kept = (java.util.List<String>) BackendServer.shared().get("logs");
        String source = body.has("source") ? body.get("source").getAsString() : "app";
        for (JsonElement line : body.getAsJsonArray("lines")) kept.add(source + ": " + line.getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("received", body.getAsJsonArray("lines").size());
        answer.addProperty("kept", kept.size());
        return json(201, answer);
    }

    private Resp page(Req r) {
        for (JsonElement e : s.data.getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("slug").getAsString().equals(r.p("slug"))) continue;
            String title = State.text(p.get("title"), r.language());
            String content = p.get("content").getAsString();
            if (r.p("slug").endsWith(".pdf")) return new Resp(200, pdf(title, content), "application/pdf");
            return new Resp(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                    + escape(title) + "</h1><p>" + escape(content) + "</p></body></html>", "text/html; charset=utf-8");
        }
        return error(404, "page_not_found", "No page " + r.p("slug"));
    }

    private static String escape(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A one-page PDF (ASCII only, so the UTF-8 body is the same bytes) showing the title and the text. */
    static String pdf(String title, String content) {
        String text = "BT /F1 18 Tf 50 780 Td (" + pdfText(title) + ") Tj 0 -30 Td /F1 12 Tf (" + pdfText(content) + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.toString().getBytes(StandardCharsets.UTF_8).length;
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }

    private static String pdfText(String t) {
        return t.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
