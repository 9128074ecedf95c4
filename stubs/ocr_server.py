# Stand-in for the outside OCR web service: finds the blue licence plate in the picture and reads it
# with Debian's tesseract; a picture with no plate, or text that is no plate, gets the no-plate answer.
# Like the service, it compresses its answer when the request accepts gzip.
import base64, gzip, io, json, os, re, subprocess, sys, tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs
from PIL import Image, ImageOps

PROVINCES = "京津沪渝冀晋蒙辽吉黑苏浙皖闽赣鲁豫鄂湘粤桂琼川贵云藏陕甘青宁新"
LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ"
PLATE = re.compile("[%s][%s][%s0-9]{5,6}" % (PROVINCES, LETTERS, LETTERS))


def find_plate(img):
    """The bounding box of the plate-blue pixels (every second pixel), or None."""
    px = img.load()
    xs, ys = [], []
    for y in range(0, img.height, 2):
        for x in range(0, img.width, 2):
            r, g, b = px[x, y]
            if b > max(r, g) + 60:
                xs.append(x)
                ys.append(y)
    return (min(xs), min(ys), max(xs) + 1, max(ys) + 1) if xs else None


def read_plate(image):
    m = re.match(r"data:[^,]*;base64,(.*)", image or "", re.S)
    try:
        data = base64.b64decode((m.group(1) if m else image or "").replace(" ", "+"), validate=False)
        img = Image.open(io.BytesIO(data)).convert("RGB")
    except Exception:
        return ""
    box = find_plate(img)
    if box is None:
        return ""
    # Just inside the plate's white border; the white characters become black on white.
    inset = max(2, (box[3] - box[1]) // 12)
    plate = img.crop((box[0] + inset, box[1] + inset, box[2] - inset, box[3] - inset))
    plate = ImageOps.invert(plate.convert("L")).point(lambda v: 255 if v > 128 else 0)
    fd, path = tempfile.mkstemp(suffix=".png")
    try:
        with os.fdopen(fd, "wb") as f:
            plate.save(f, "PNG")
        out = subprocess.run(["tesseract", path, "stdout", "-l", "chi_sim", "--psm", "7",
                              "-c", "tessedit_char_whitelist=" + PROVINCES + LETTERS + "0123456789"],
                             capture_output=True, timeout=60).stdout.decode("utf-8", "replace")
    except Exception:
        return ""
    finally:
        os.remove(path)
    text = re.sub(r"\s+", "", out)
    return text if PLATE.fullmatch(text) else ""


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        text = read_plate(parse_qs(body).get("image", [""])[0])
        ans = {"msg": "success", "data": {"words_result": {"number": text}}} if text else {"msg": "no plate found", "data": {}}
        out = json.dumps(ans, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        if "gzip" in self.headers.get("Accept-Encoding", ""):
            out = gzip.compress(out)
            self.send_header("Content-Encoding", "gzip")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8866), Handler)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()
