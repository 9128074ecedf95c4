# Stand-in for the outside OCR web service: reads a licence plate with Debian's tesseract.
import base64, json, os, re, subprocess, sys, tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs


def read_plate(image):
    m = re.match(r"data:[^,]*;base64,(.*)", image or "", re.S)
    try:
        data = base64.b64decode((m.group(1) if m else image or "").replace(" ", "+"), validate=False)
    except Exception:
        return ""
    if not data:
        return ""
    fd, path = tempfile.mkstemp(suffix=".img")
    try:
        with os.fdopen(fd, "wb") as f:
            f.write(data)
        out = subprocess.run(["tesseract", path, "stdout", "-l", "chi_sim", "--psm", "7"],
                             capture_output=True, timeout=60).stdout.decode("utf-8", "replace")
    except Exception:
        return ""
    finally:
        os.remove(path)
    return re.sub(r"\s+", "", out)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        text = read_plate(parse_qs(body).get("image", [""])[0])
        ans = {"msg": "success", "data": {"words_result": {"number": text}}} if text else {"msg": "no plate found", "data": {}}
        out = json.dumps(ans, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8866), Handler)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()
