// Stand-in for the messenger's backend server: the REST API (Retrofit) and the Socket.IO chat and
// call signalling server, written from the app's request/response classes and socket events.
// It really stores users, makes OTPs (printed in its log), session tokens, threads and groups,
// routes socket events and serves uploaded files. LiveKit (the call media server) is not rebuilt:
// call acks carry a token signed by this server.
//
// Settings: PORT (default 8099, bound to 127.0.0.1), DATA_DIR (default ./data beside this file:
// state.json, uploads/, backups/, server.log).
//
// REST (JSON bodies; * = needs "Authorization: Bearer <token>"; errors are {"message": ...}):
//   POST   /api/login             {phoneNumber}          -> 201 ResponseLogin (OTP in the log)
//   POST   /api/verify-otp        RequestOTPVerify       -> 200 ResponseOTPVerify, header Authorization: <token>
//   POST   /api/resend-otp        {phoneNumber}          -> 200 (a new OTP in the log)
// * PUT    /api/profile           {name?, about?, profilePic?, pushNotificationToken?, deviceType?}
//                                                        -> 200 ResponseUpdateProfile (updateProfile,
//                                                           updateProfilePic, updateFirebaseToken)
// * POST   /api/upload            multipart field file   -> 200 ResponseUploadFile, served at GET /uploads/<file>
// * POST   /api/backup            multipart field file   -> 200 ResponseUploadFile (uploadDbFile)
// * GET    /api/backup/status                            -> 200, or 400 when there is no backup
// * GET    /api/backup                                   -> the backup file (downloadBackup)
// * GET    /api/users/:id/status                         -> 200 ResponseUserStatus (id or phone number)
// * POST   /api/contacts/sync     {contacts[]}           -> 200 ResponseContactSyncing
// * DELETE /api/account                                  -> 200 ResponseDeleteAccount
//   GET    /uploads/<name>                               -> an uploaded file
// Socket.IO: path /chatNcall, namespace /<user id>, query user=<id>&token=<session token>.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');

const PORT = Number(process.env.PORT || 8099);
const DATA = path.resolve(process.env.DATA_DIR || path.join(__dirname, 'data'));
const UPLOADS = path.join(DATA, 'uploads'), BACKUPS = path.join(DATA, 'backups');
for (const d of [UPLOADS, BACKUPS]) fs.mkdirSync(d, { recursive: true });
const logFile = fs.createWriteStream(path.join(DATA, 'server.log'), { flags: 'a' });
const log = (...a) => { const s = `${new Date().toISOString()} ${a.join(' ')}`; console.log(s); logFile.write(s + '\n'); };

// ---- state: users, session tokens, threads (saved to state.json); OTPs, presence and calls in memory
const STATE = path.join(DATA, 'state.json');
const st = fs.existsSync(STATE) ? JSON.parse(fs.readFileSync(STATE, 'utf8'))
  : { users: {}, tokens: {}, threads: {}, secret: crypto.randomBytes(32).toString('hex') };
const save = () => fs.writeFileSync(STATE, JSON.stringify(st));
const otps = {}, online = new Map(), pending = {}, inCall = {}, calls = {};
const newId = () => crypto.randomBytes(12).toString('hex');
const now = () => String(Date.now());
const digits = p => String(p || '').replace(/\D/g, '').slice(-10);
const byPhone = p => Object.values(st.users).find(u => digits(u.phoneNumber) === digits(p));
const truthy = v => v === true || v === 'true';
const uniq = a => [...new Set((a || []).filter(Boolean).map(String))];

function pub(id) { // what other users see of a user
  const u = st.users[id];
  if (!u) return { _id: id, isDeleted: true };
  const { _id, phoneNumber, name, about, profilePicture, publicKey, lastSeen, status, deviceType } = u;
  return { _id, phoneNumber, name, about, profilePicture, publicKey, lastSeen, status, deviceType, isDeleted: false };
}
function own(u) { // what a user sees of itself
  const { blocked, ...rest } = u;
  return { ...rest, isDeleted: false, blocked: blocked.map(id => ({ _id: id, phoneNumber: st.users[id] && st.users[id].phoneNumber })) };
}
const hasBlocked = (who, whom) => !!st.users[who] && st.users[who].blocked.includes(whom);

// ---- REST
const send = (res, code, body, headers = {}) => {
  res.writeHead(code, { 'Content-Type': 'application/json', ...headers });
  res.end(JSON.stringify(body));
};
const fail = (res, code, message) => send(res, code, { status: false, message });
function authed(req) {
  const m = /^Bearer (.+)$/.exec(req.headers.authorization || '');
  const id = m && st.tokens[m[1]];
  return id && st.users[id] ? st.users[id] : null;
}
function readBody(req) {
  return new Promise((resolve, reject) => {
    const chunks = []; let size = 0;
    req.on('data', c => { size += c.length; if (size > 500e6) req.destroy(); else chunks.push(c); });
    req.on('end', () => resolve(Buffer.concat(chunks)));
    req.on('error', reject);
  });
}
function multipartFile(buf, type) { // the part named "file" of a multipart/form-data body
  const m = /boundary=(?:"([^"]+)"|([^;]+))/.exec(type || '');
  if (!m) return null;
  const delim = Buffer.from('--' + (m[1] || m[2]));
  for (let pos = buf.indexOf(delim); pos >= 0;) {
    const headEnd = buf.indexOf('\r\n\r\n', pos);
    const next = headEnd < 0 ? -1 : buf.indexOf(delim, headEnd);
    if (next < 0) return null;
    const head = buf.slice(pos + delim.length, headEnd).toString();
    if (/name="file"/.test(head)) {
      return { filename: (/filename="([^"]*)"/.exec(head) || [])[1] || '', data: buf.slice(headEnd + 4, next - 2) };
    }
    pos = next;
  }
  return null;
}
function newOtp(phone) {
  const otp = String(crypto.randomInt(1000, 10000)); // 4 digits: the OTP screens take exactly four
  otps[digits(phone)] = { otp, expires: Date.now() + 10 * 60e3 };
  log(`OTP for ${phone}: ${otp}`);
}

async function handle(req, res) {
  const url = new URL(req.url, 'http://localhost'), p = url.pathname, M = req.method;
  const route = `${M} ${p}`;
  const body = await readBody(req);
  const json = () => { try { return JSON.parse(body.toString() || '{}'); } catch { return {}; } };
  log(route);

  if (M === 'GET' && p.startsWith('/uploads/')) {
    const file = path.join(UPLOADS, path.basename(decodeURIComponent(p.slice(9))));
    if (!fs.existsSync(file) || !fs.statSync(file).isFile()) return fail(res, 404, 'Not found');
    res.writeHead(200, { 'Content-Type': 'application/octet-stream' });
    return fs.createReadStream(file).pipe(res);
  }
  if (route === 'POST /api/login' || route === 'POST /api/resend-otp') {
    const { phoneNumber } = json();
    if (!digits(phoneNumber)) return fail(res, 400, 'phoneNumber is required');
    let u = byPhone(phoneNumber);
    if (!u && route === 'POST /api/resend-otp') return fail(res, 400, 'Log in first');
    if (!u) {
      u = { _id: newId(), phoneNumber, name: '', about: '', profilePicture: '', lastSeen: now(), status: 'Pending',
        deviceType: '', deviceId: '', publicKey: '', groupPublicKey: '', pushNotificationToken: '', blocked: [],
        isBlockedByAdmin: false, isRemovedByAdmin: false, isDataClearedByAdmin: false };
      st.users[u._id] = u; save();
    }
    newOtp(phoneNumber);
    const { status, isBlockedByAdmin, isRemovedByAdmin, isDataClearedByAdmin } = u;
    const data = { phoneNumber: u.phoneNumber, status, isBlockedByAdmin, isRemovedByAdmin, isDataClearedByAdmin };
    return send(res, route === 'POST /api/login' ? 201 : 200, { status: true, message: 'OTP sent', data });
  }
  if (route === 'POST /api/verify-otp') {
    const b = json(), u = byPhone(b.phoneNumber), o = otps[digits(b.phoneNumber)];
    if (!u || !o || o.expires < Date.now() || o.otp !== String(b.otp)) return fail(res, 400, 'Invalid or expired OTP');
    delete otps[digits(b.phoneNumber)];
    for (const k of ['deviceId', 'deviceType', 'publicKey', 'pushNotificationToken', 'groupPublicKey']) {
      if (b[k] != null) u[k] = String(b[k]);
    }
    u.status = 'Verified';
    for (const [t, id] of Object.entries(st.tokens)) if (id === u._id) delete st.tokens[t]; // one session per user
    const token = crypto.randomBytes(32).toString('hex');
    st.tokens[token] = u._id; save();
    return send(res, 200, { status: true, message: 'OTP verified', data: own(u) }, { Authorization: token });
  }

  const me = authed(req);
  if (!me) return fail(res, 401, 'Unauthorized');
  if (route === 'PUT /api/profile') {
    const b = json();
    for (const [k, f] of [['name', 'name'], ['about', 'about'], ['profilePic', 'profilePicture'],
      ['pushNotificationToken', 'pushNotificationToken'], ['deviceType', 'deviceType']]) {
      if (b[k] != null && b[k] !== '') me[f] = String(b[k]); // an empty field means "unchanged"
    }
    save();
    const update = { profilePicture: me.profilePicture, about: me.about, event: 'UPDATE_PROFILE', senderid: me._id };
    for (const id of contactsOf(me._id)) deliver(id, 'UPDATE_USER', update);
    const { blocked, groupPublicKey, publicKey, pushNotificationToken, ...data } = own(me);
    return send(res, 200, { status: true, message: 'Profile updated', data });
  }
  if (route === 'POST /api/upload' || route === 'POST /api/backup') {
    const f = multipartFile(body, req.headers['content-type']);
    if (!f) return fail(res, 400, 'A multipart field "file" is required');
    const backup = route === 'POST /api/backup';
    // An upload keeps its name (the app's "<13-digit time>_<name>", whose 14 characters its readers drop).
    const kept = path.basename(f.filename).replace(/[^.\w-]/g, '');
    const name = backup ? me._id : kept && !fs.existsSync(path.join(UPLOADS, kept)) ? kept : newId() + path.extname(f.filename).replace(/[^.\w]/g, '');
    fs.writeFileSync(path.join(backup ? BACKUPS : UPLOADS, name), f.data);
    return send(res, 200, { status: true, message: 'File uploaded', data: { file: name, thumbnail: '' } });
  }
  const backupFile = path.join(BACKUPS, me._id);
  if (route === 'GET /api/backup/status') {
    return fs.existsSync(backupFile) ? send(res, 200, { status: true, message: 'Backup found' }) : fail(res, 400, 'No backup found');
  }
  if (route === 'GET /api/backup') {
    if (!fs.existsSync(backupFile)) return fail(res, 404, 'No backup found');
    res.writeHead(200, { 'Content-Type': 'application/octet-stream' });
    return fs.createReadStream(backupFile).pipe(res);
  }
  const us = /^GET \/api\/users\/([^/]+)\/status$/.exec(route);
  if (us) {
    const key = decodeURIComponent(us[1]), u = st.users[key] || byPhone(key);
    if (!u) return fail(res, 404, 'User not found');
    const { blocked, isRemovedByAdmin, ...data } = u;
    return send(res, 200, { status: true, message: 'User status', data: { ...data, isDeleted: false } });
  }
  if (route === 'POST /api/contacts/sync') {
    const availableUsers = [], notAvailableUsers = [];
    for (const c of uniq(json().contacts)) {
      const u = byPhone(c);
      if (!u || u._id === me._id) { if (!u) notAvailableUsers.push(c); continue; }
      const blockBy = hasBlocked(u._id, me._id) ? u._id : hasBlocked(me._id, u._id) ? me._id : undefined; // no blockBy when nobody blocked
      availableUsers.push({ ...pub(u._id), blockBy });
    }
    return send(res, 200, { status: true, message: 'Contacts synced', data: { availableUsers, notAvailableUsers } });
  }
  if (route === 'DELETE /api/account') {
    for (const [t, id] of Object.entries(st.tokens)) if (id === me._id) delete st.tokens[t];
    delete st.users[me._id];
    fs.rmSync(backupFile, { force: true });
    save();
    for (const s of online.get(me._id) || []) s.disconnect(true);
    return send(res, 200, { status: true, message: 'Account deleted' });
  }
  return fail(res, 404, `No route ${route}`);
}

// ---- Socket.IO
const server = http.createServer((req, res) => handle(req, res).catch(e => { log('error', e.stack); fail(res, 500, e.message); }));
const io = new Server(server, { path: '/chatNcall', cors: { origin: '*' } });
const QUIET = new Set(['TYPING', 'ONLINE_BROADCASTER', 'CALL', 'IS_ONLINE']); // not kept for offline users

function deliver(userId, event, payload) {
  const sockets = online.get(userId);
  if (sockets && sockets.size) for (const s of sockets) s.emit(event, payload);
  else if (!QUIET.has(event) && st.users[userId]) (pending[userId] = pending[userId] || []).push([event, payload]);
}
function contactsOf(id) {
  return uniq(Object.values(st.threads).filter(t => t.participants.includes(id)).flatMap(t => t.participants)).filter(u => u !== id);
}
function threadView(t) {
  const participants = t.participants.map(id => ({ ...pub(id), isAdmin: t.admins.includes(id) }));
  return { _id: t._id, group_name: t.group_name, group_profile_pic: t.group_profile_pic, is_group: t.is_group,
    participants, group_admin: t.admins.map(pub) };
}
function newThread(isGroup, participants, admins, name, pic) {
  const t = { _id: newId(), is_group: isGroup, participants, admins, group_name: name || '', group_profile_pic: pic || '', unread: {} };
  st.threads[t._id] = t;
  return t;
}
function directThread(a, b) {
  return Object.values(st.threads).find(t => !t.is_group && t.participants.includes(a) && t.participants.includes(b))
    || newThread(false, [a, b], []);
}

const ns = io.of(/^\/[^/]+$/); // one namespace per user id
ns.use((socket, next) => {
  const id = socket.nsp.name.slice(1), q = socket.handshake.query;
  if (st.tokens[q.token] === id && (!q.user || q.user === id)) return next();
  log(`socket refused for ${id}`);
  next(new Error('Unauthorized'));
});
ns.on('connection', socket => {
  const me = socket.nsp.name.slice(1);
  if (!online.has(me)) online.set(me, new Set());
  online.get(me).add(socket);
  log(`socket ${me} connected from ${socket.handshake.query.connected_from}`);
  socket.emit('JOINED', { user_id: me });
  for (const [ev, p] of pending[me] || []) socket.emit(ev, p);
  delete pending[me];
  socket.on('disconnect', () => {
    online.get(me).delete(socket);
    if (!online.get(me).size && st.users[me]) { st.users[me].lastSeen = now(); save(); }
  });

  const group = id => {
    const t = st.threads[id];
    if (!t || !t.is_group || !t.participants.includes(me)) throw new Error('Unknown group');
    return t;
  };
  const targets = d => { // a group's members, else the receivers
    const t = st.threads[d.thread_id || d.threadId];
    return uniq(t && t.is_group ? t.participants : d.receivers).filter(u => u !== me);
  };
  const on = (event, fn) => socket.on(event, (data, ack) => {
    let reply;
    try {
      const d = typeof data === 'string' ? JSON.parse(data) : (data || {});
      log(`${me} ${event}`);
      reply = fn(d);
      save();
    } catch (e) {
      log(`${me} ${event} failed: ${e.message}`);
      reply = { status: false, message: e.message };
    }
    if (typeof ack === 'function') ack(reply || { status: true });
  });
  const relay = event => on(event, d => { for (const u of targets(d)) deliver(u, event, { ...d, sender_id: me }); });

  on('SEND_MESSAGE', d => {
    const t = d.thread_id ? st.threads[d.thread_id] : d.is_group ? null : directThread(me, uniq(d.receivers)[0]);
    if (!t || !t.participants.includes(me)) throw new Error('Unknown thread');
    const message = { id: d.message_id, content: d.content, createdAt: now(), reply_of: d.reply_of, thread_id: t._id,
      sender_id: me, caption: d.caption, isEdited: truthy(d.isEdited) };
    const base = { type: d.type, id: newId(), thread: threadView(t), message, currentPublicKey: d.currentPublicKey,
      nextPublicKey: d.nextPublicKey, SSK: d.SSK, messageValue: d.messageValue, thumbnail: d.thumbnail };
    for (const u of targets({ ...d, thread_id: t._id }).filter(u => t.is_group || t.participants.includes(u))) {
      if (hasBlocked(u, me)) continue;
      t.unread[u] = (t.unread[u] || 0) + 1;
      deliver(u, 'RECEIVE_MESSAGE', { ...base, receiverUser: pub(me), count: t.unread[u] });
    }
    return { ...base, receiverUser: pub(t.is_group ? me : t.participants.find(u => u !== me)) };
  });
  relay('TYPING');
  relay('DELETE_MESSAGE');
  relay('SCREENSHOT_CAPTURE');
  on('ACKNOWLEDGEMENT', d => {
    const t = st.threads[d.thread_id];
    if (t && d.status === 'READ') t.unread[me] = 0;
    for (const u of targets(d)) deliver(u, 'ACKNOWLEDGEMENT', { ...d, sender_id: me });
  });
  on('ONLINE_BROADCASTER', d => {
    st.users[me].lastSeen = now();
    for (const u of targets(d)) deliver(u, 'ONLINE_BROADCASTER', { ...d, sender_id: me, lastSeen: st.users[me].lastSeen });
  });
  on('IS_ONLINE', d => {
    const u = st.users[d.receiver_id], isOnline = !!(online.get(d.receiver_id) || new Set()).size;
    const r = { isOnline, lastSeen: u && u.lastSeen, lastActive: u && u.lastSeen, sender_id: me, receiver_id: d.receiver_id };
    socket.emit('IS_ONLINE', r);
    return r;
  });
  on('BLOCK_USER', d => {
    const u = st.users[me];
    u.blocked = u.blocked.filter(x => x !== d.block_user);
    if (!truthy(d.unblock)) u.blocked.push(d.block_user);
    const r = { status: true, thread_id: d.thread_id, block_user: d.block_user, sender_id: me, unblock: truthy(d.unblock) };
    // no thread yet: the server makes the direct thread and acks it as thread and receiverUser (BlockCallBack)
    if (!d.thread_id && st.users[d.block_user]) Object.assign(r, { thread: threadView(directThread(me, d.block_user)), receiverUser: pub(d.block_user) });
    return r;
  });

  // groups: the sender gets the ack, the other members (before and after the change) the event
  const toMembers = (t, event, p, also = []) => { for (const u of uniq([...t.participants, ...also])) if (u !== me) deliver(u, event, p); };
  const adminOnly = t => { if (!t.admins.includes(me)) throw new Error('Only group admins may do this'); };
  on('CREATE_GROUP', d => {
    const t = newThread(true, uniq([me, ...uniq(d.users).filter(u => st.users[u])]), [me], d.group_name, d.group_profile_pic);
    const p = { message_id: d.message_id, thread_id: t._id, group_name: t.group_name, group_profile_pic: t.group_profile_pic,
      sender_id: me, thread: threadView(t), message: { id: d.message_id, thread_id: t._id, sender_id: me, createdAt: now() } };
    toMembers(t, 'CREATE_GROUP', p);
    return p;
  });
  on('ADD_GROUP_USER', d => {
    const t = group(d.thread_id);
    adminOnly(t);
    const added = uniq(d.users).filter(u => st.users[u] && !t.participants.includes(u));
    t.participants.push(...added);
    const p = { message_id: d.message_id, thread_id: t._id, sender_id: me, createdAt: now(), group_name: t.group_name,
      group_profile_pic: t.group_profile_pic, users: added.map(pub), participants: t.participants.map(pub) };
    toMembers(t, 'ADD_GROUP_USER', p);
    return p;
  });
  const change = (event, apply, needsAdmin) => on(event, d => {
    const t = group(d.thread_id), before = [...t.participants];
    if (needsAdmin) adminOnly(t);
    const users = event === 'LEAVE_USER' ? [me] : uniq(d.users).filter(u => t.participants.includes(u));
    apply(t, users);
    const p = { message_id: d.message_id, createdAt: now(), thread_id: t._id, sender_id: me, users: users.map(pub) };
    toMembers(t, event, p, before);
    return p;
  });
  const without = (a, users) => a.filter(u => !users.includes(u));
  change('REMOVE_GROUP_USER', (t, us) => { t.participants = without(t.participants, us); t.admins = without(t.admins, us); }, true);
  change('LEAVE_USER', (t, us) => { t.participants = without(t.participants, us); t.admins = without(t.admins, us); }, false);
  change('MAKE_ADMIN', (t, us) => { t.admins = uniq([...t.admins, ...us]); }, true);
  change('REMOVE_ADMIN', (t, us) => { t.admins = without(t.admins, us); }, true);
  on('UPDATE_GROUP', d => {
    const t = group(d.thread_id);
    if (d.group_name) t.group_name = d.group_name;
    if ('group_profile_pic' in d) t.group_profile_pic = d.group_profile_pic;
    // the icon is relayed only when this update changes it: the app tells an icon change by its presence
    const p = { message_id: d.message_id, thread_id: t._id, group_name: t.group_name,
      sender_id: me, createdAt: now(), event: 'UPDATE_GROUP' };
    if ('group_profile_pic' in d) p.group_profile_pic = t.group_profile_pic;
    toMembers(t, 'UPDATE_GROUP', p);
    return p;
  });

  // calls: signalling only; the token stands in for a LiveKit access token (a JWT for the room)
  const b64 = o => Buffer.from(JSON.stringify(o)).toString('base64url');
  const callToken = room => {
    const body = `${b64({ alg: 'HS256', typ: 'JWT' })}.${b64({ sub: me, video: { room, roomJoin: true }, exp: Math.floor(Date.now() / 1000) + 3600 })}`;
    return `${body}.${crypto.createHmac('sha256', st.secret).update(body).digest('base64url')}`;
  };
  const endCall = room => { for (const u of (calls[room] || { members: [] }).members) if (inCall[u] === room) delete inCall[u]; delete calls[room]; };
  on('CALL', d => {
    const room = d.thread_id || newId(), c = calls[room];
    if (d.type === 'INITIATE_CALL') {
      const to = targets(d).filter(u => !hasBlocked(u, me));
      if (inCall[me] || (to.length && to.every(u => inCall[u]))) {
        return { isBusy: true, isRinging: false, livekit_token: '', callMode: d.callMode };
      }
      calls[room] = { caller: me, members: [me, ...to], answered: false };
      inCall[me] = room;
      for (const u of to) deliver(u, 'CALL', { ...d, thread_id: room, sender_id: me, caller_id: me, joined_user: me });
      const ringing = to.filter(u => (online.get(u) || new Set()).size);
      for (const u of ringing) deliver(me, 'CALL', { type: 'IS_RINGING', joined_user: u, isMute: false });
      return { isBusy: false, isRinging: ringing.length > 0, livekit_token: callToken(room), callMode: d.callMode };
    }
    if (!c) throw new Error('No such call');
    const others = c.members.filter(u => u !== me);
    if (d.type === 'ANSWER_CALL' || d.type === 'REJECT_CALL') {
      const answer = d.type === 'ANSWER_CALL';
      if (answer) { c.answered = true; inCall[me] = room; }
      for (const u of answer ? others : [c.caller]) deliver(u, 'CALL', { type: answer ? 'JOIN_ROOM' : 'REJECT_CALL', joined_user: me, isMute: false });
      // a reject closes the caller's screen (VoiceCallActivity, BaseCallActivity): the call ends, for a group's other members too
      if (!answer) { for (const u of others.filter(u => u !== c.caller)) deliver(u, 'CALL', { type: 'END_CALL', joined_user: c.caller, isMute: false }); endCall(room); }
      return { status: true, token: callToken(room) };
    }
    // END_CALL, MUTE_CALL, MISSED_CALL: passed on to the others in the call
    // as sent: the caller's screen itself sends MISSED_CALL when the callee never rang, END_CALL
    // when it did; a ringing callee's IncomingCallActivity logs END_CALL as its missed call
    for (const u of uniq([...others, ...targets(d)])) deliver(u, 'CALL', { type: d.type, joined_user: me, isMute: truthy(d.isMute) });
    if (d.type !== 'MUTE_CALL') endCall(room);
    return { status: true };
  });
});

server.listen(PORT, '127.0.0.1', () => log(`stand-in server on http://127.0.0.1:${PORT}/ (data in ${DATA})`));
